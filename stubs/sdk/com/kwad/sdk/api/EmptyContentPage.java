// Stand-in for the Kuaishou ad / content SDK: the content page it hands out. The videos come from
// the vendor's servers, which are not reachable here, so the page has no content: its fragment is
// a plain, empty androidx Fragment, and no page or video event (onPageEnter, onVideoPlayStart...)
// is ever reported. The app's "content did not show" path then runs.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

class EmptyContentPage implements KsContentPage {
    private final Fragment fragment = new Fragment();
    private PageListener pageListener;
    private VideoListener videoListener;
    private KsShareListener shareListener;
    private ExternalViewControlListener externalViewControlListener;

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void setShareListener(KsShareListener listener) {
        shareListener = listener;
    }

    @Override
    public void setExternalViewControlListener(ExternalViewControlListener listener) {
        externalViewControlListener = listener;
    }
}
