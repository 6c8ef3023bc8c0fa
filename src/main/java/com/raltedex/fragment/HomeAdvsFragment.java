package com.raltedex.fragment;

import com.raltedex.contentfragment.EatAdvsFragment;

/**
 * The home pages' advert banner, which takes its context from the activity it is attached to.
 */
public class HomeAdvsFragment extends EatAdvsFragment {

    public HomeAdvsFragment() {
        // Fragments need a public no-argument constructor so the system can recreate them.
        super(null);
    }
}
