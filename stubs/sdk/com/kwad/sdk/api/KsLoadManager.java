// Stand-in for the Kuaishou ad / content SDK: the loader of content pages.
package com.kwad.sdk.api;

public interface KsLoadManager {
    KsContentPage loadContentPage(KsScene scene);
}
