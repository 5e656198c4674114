/*
 * Splash fragment that inflates its layout, hides the MainActivity toolbar, and after four seconds
 * replaces itself with HomeFragment unless MainActivity reports that data has arrived.
 */
package com.example.dildar.myapplication.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.dildar.myapplication.ParentFragment;
import com.example.dildar.myapplication.activity.MainActivity;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class Splash0 extends ParentFragment {

    public boolean viewCreated = true;
    public Handler handler;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public Splash0() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (viewCreated) {
            mFragView = inflater.inflate(
                    R.layout.splash0, container, false);
            initAnnotation(this);
            setHasOptionsMenu(true);
            handler = new Handler();
            // The runnable stays queued for 4000 ms even if the user leaves this fragment.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    // Does nothing if the fragment detached during the delay or isDataArrived is
                    // already true; the swap adds no back-stack entry, so Back won't return here.
                    if (getActivity() != null) {
                        if (!((MainActivity) getActivity()).isDataArrived)
                            ((MainActivity) getActivity()).startFragmentWithoutBackStack(new HomeFragment(), "HomeFragment");
                    }
                }
            }, 4000);
        }

        ((MainActivity) getActivity()).toolbar.setVisibility(View.GONE);

        return mFragView;
    }


}
