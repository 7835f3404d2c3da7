/*
 * Exit card that inflates its layout and wires only the quit button, which finishes all activities
 * through ExitCardQuitListener; it holds no state and reads no arguments.
 */
package com.stone.wechatcleaner.view.card;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.stone.wechatcleaner.tangdou.R;

public class ExitCardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the XML root's layout params are not resolved against the
        // container.
        View view = View.inflate(getActivity(), R.layout.fragment_card_exit, null);

        Button quitButton = view.findViewById(R.id.bt_quit_card_exit);
        quitButton.setOnClickListener(ExitCardQuitListener.create(this));

        return view;
    }
}
