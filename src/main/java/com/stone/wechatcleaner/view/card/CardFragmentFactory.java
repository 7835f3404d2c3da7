/*
 * Maps a card type number to a new fragment: 1 gives the exit card and 3 the ad card. Because
 * default falls through to case 0, 0 and any other value, such as 2, give the share card.
 */
package com.stone.wechatcleaner.view.card;

import android.app.Fragment;

public class CardFragmentFactory {
    public static Fragment createCardFragment(int type) {
        Fragment fragment;
        switch (type) {
            default:
            case 0:
                fragment = new ShareCardFragment();
                break;
            case 1:
                fragment = new ExitCardFragment();
                break;
            case 3:
                fragment = new AdCardFragment();
                break;
        }
        return fragment;
    }
}
