/*
 * Binds the activity_scan_qrcode layout: inflate builds it, and bind finds two buttons, a
 * SurfaceView and a TextView under the RelativeLayout root, throwing with the resource name of the
 * first one missing.
 */
package com.ralmerel.headlinewidget.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmerel.headlinewidget.R;

public final class ActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buQrcodeCancel;

  @NonNull
  public final Button buQrcodeDone;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView txtBarcodeValue;

  /**
   * Private so the only way in is bind, after every lookup succeeded.
   */
  private ActivityScanQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buQrcodeCancel, @NonNull Button buQrcodeDone,
      @NonNull SurfaceView surfaceView, @NonNull TextView txtBarcodeValue) {
    this.rootView = rootView;
    this.buQrcodeCancel = buQrcodeCancel;
    this.buQrcodeDone = buQrcodeDone;
    this.surfaceView = surfaceView;
    this.txtBarcodeValue = txtBarcodeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so bind gets the layout root itself; a null parent with attachToParent
   * true throws NullPointerException.
   */
  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first null lookup; id then names that view for the message.
   */
  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bu_qrcode_cancel;
      Button buQrcodeCancel = ViewBindings.findChildViewById(rootView, id);
      if (buQrcodeCancel == null) {
        break missingId;
      }

      id = R.id.bu_qrcode_done;
      Button buQrcodeDone = ViewBindings.findChildViewById(rootView, id);
      if (buQrcodeDone == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.txtBarcodeValue;
      TextView txtBarcodeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBarcodeValue == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout root differs.
      return new ActivityScanQrcodeBinding((RelativeLayout) rootView, buQrcodeCancel, buQrcodeDone,
          surfaceView, txtBarcodeValue);
    }
    // The message carries the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
