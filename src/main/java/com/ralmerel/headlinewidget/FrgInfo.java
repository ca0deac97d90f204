package com.ralmerel.headlinewidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralmerel.headlinewidget.databinding.FrgInfoBinding;

// FRAGMENT 4 Info (what the app is and how to use it)
public class FrgInfo extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return FrgInfoBinding.inflate(inflater, container, false).getRoot();
    }
}
