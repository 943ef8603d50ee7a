/*
 * A bare Fragment whose activity-result callback only passes the result on to the base Fragment.
 */
package com.mirifen.app.activity.post;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class CallPostFragment extends Fragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
