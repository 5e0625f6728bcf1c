/*
 * Looks up the two views of the generic document camera screen under a FrameLayout root and keeps
 * typed references to them. inflate builds the layout and hands it to bind, which finds each view
 * by id and throws if one is absent, so every public field is non-null once an instance exists.
 */
package io.gallero.sdk.ui.genericdocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraView;
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView;

/**
 * View binding of layout gallero_sdk_activity_generic_document_camera.
 */
public final class GalleroSdkActivityGenericDocumentCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GenericDocumentCameraView genericDocumentCameraView;

  @NonNull
  public final GenericDocumentFieldListView genericDocumentListView;

  private GalleroSdkActivityGenericDocumentCameraBinding(@NonNull FrameLayout rootView, @NonNull GenericDocumentCameraView genericDocumentCameraView, @NonNull GenericDocumentFieldListView genericDocumentListView) {
    this.rootView = rootView;
    this.genericDocumentCameraView = genericDocumentCameraView;
    this.genericDocumentListView = genericDocumentListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityGenericDocumentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityGenericDocumentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches. Attaching, when
    // asked for, happens on the next line, before bind runs.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_generic_document_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityGenericDocumentCameraBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a view is missing, the break leaves id holding that
    // view's id for the message below.
    missingId: {
      id = R.id.genericDocumentCameraView;
      GenericDocumentCameraView genericDocumentCameraView = rootView.findViewById(id);
      if (genericDocumentCameraView == null) {
        break missingId;
      }
      id = R.id.genericDocumentListView;
      GenericDocumentFieldListView genericDocumentListView = rootView.findViewById(id);
      if (genericDocumentListView == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so a root of another type throws ClassCastException here.
      return new GalleroSdkActivityGenericDocumentCameraBinding((FrameLayout) rootView, genericDocumentCameraView, genericDocumentListView);
    }
    // getResourceName turns the id into its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
