/*
 * Binds the activity_main layout to typed fields. inflate builds the view tree, and bind looks up
 * six required children under the ConstraintLayout root, throwing with the resource name of the
 * first one that is absent. The exit card with its yes and no buttons and banner, the bottom
 * navigation bar and the fragment container are then exposed as final fields.
 */
package com.ralmerel.headlinewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmerel.headlinewidget.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adviewExitbanner;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final Button buAppexitNo;

  @NonNull
  public final Button buAppexitYes;

  @NonNull
  public final CardView cardviewExitbox;

  @NonNull
  public final FrameLayout flFragment;

  /**
   * Private so instances come only from bind, which has already checked each view for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adviewExitbanner,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull Button buAppexitNo,
      @NonNull Button buAppexitYes, @NonNull CardView cardviewExitbox,
      @NonNull FrameLayout flFragment) {
    this.rootView = rootView;
    this.adviewExitbanner = adviewExitbanner;
    this.bottomNavigationView = bottomNavigationView;
    this.buAppexitNo = buAppexitNo;
    this.buAppexitYes = buAppexitYes;
    this.cardviewExitbox = cardviewExitbox;
    this.flFragment = flFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root's layout_ attributes from the XML are dropped until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the layout's own root for bind, then adds
   * it when asked; the parent still lets the root's layout parameters be resolved. attachToParent
   * true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order; the labeled block is left at the first null lookup with id
   * still holding that view's ID, so the message names the right one.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.adview_exitbanner;
      AdView adviewExitbanner = ViewBindings.findChildViewById(rootView, id);
      if (adviewExitbanner == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bu_appexit_no;
      Button buAppexitNo = ViewBindings.findChildViewById(rootView, id);
      if (buAppexitNo == null) {
        break missingId;
      }

      id = R.id.bu_appexit_yes;
      Button buAppexitYes = ViewBindings.findChildViewById(rootView, id);
      if (buAppexitYes == null) {
        break missingId;
      }

      id = R.id.cardview_exitbox;
      CardView cardviewExitbox = ViewBindings.findChildViewById(rootView, id);
      if (cardviewExitbox == null) {
        break missingId;
      }

      id = R.id.flFragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, adviewExitbanner,
          bottomNavigationView, buAppexitNo, buAppexitYes, cardviewExitbox, flFragment);
    }
    // getResourceName gives the ID's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
