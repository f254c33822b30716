// Stand-in for the ByteDance (CSJ) ad SDK mediation layer: facts about a loaded native ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    boolean isExpress();
}
