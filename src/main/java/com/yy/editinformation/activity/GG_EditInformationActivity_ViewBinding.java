/*
 * Connects the edit-information activity to its layout. The constructor finds seventeen views
 * under a root view and stores them in the activity's fields. It then finds seventeen clickable
 * views, the back view and the sixteen views whose ids end in _rl, and makes each click call the
 * activity's onViewClicked with the clicked view. Each clickable view is also kept in a numbered
 * field of this object, so that unbind can later remove its listener. unbind reverses the
 * constructor and may run only once: it nulls the activity's view fields and these numbered
 * fields, and a second call throws.
 */
package com.yy.editinformation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.editinformation.R;

public class GG_EditInformationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private GG_EditInformationActivity target;

  /**
   * Each numbered View field holds one clickable view found in the constructor, only so that
   * unbind can detach its listener. They are declared in the same order as the lookups:
   * view2131362034 is back, view2131361969 is head_rl, and so on down to view2131361971 for
   * sign_rl.
   */
  private View view2131362034;

  private View view2131361969;

  private View view2131361972;

  private View view2131361970;

  private View view2131361964;

  private View view2131361960;

  private View view2131361945;

  private View view2131361975;

  private View view2131361979;

  private View view2131361947;

  private View view2131361976;

  private View view2131361943;

  private View view2131361977;

  private View view2131361973;

  private View view2131361967;

  private View view2131361978;

  private View view2131361971;

  /**
   * Uses the window's decor view as the search root, so every id may sit anywhere in the
   * activity's window. The activity's content view must already be set, or the required lookups
   * below fail.
   */
  public GG_EditInformationActivity_ViewBinding(GG_EditInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it. source is the root
   * searched for every id.
   */
  public GG_EditInformationActivity_ViewBinding(final GG_EditInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error, so a layout missing any one of
    // these ids stops the bind at that line.
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.photoAlbumRcv = Utils.findRequiredViewAsType(source, R.id.photo_album_rcv, "field 'photoAlbumRcv'", RecyclerView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.birth = Utils.findRequiredViewAsType(source, R.id.birth, "field 'birth'", TextView.class);
    target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", TextView.class);
    target.appearance = Utils.findRequiredViewAsType(source, R.id.appearance, "field 'appearance'", TextView.class);
    target.character = Utils.findRequiredViewAsType(source, R.id.character, "field 'character'", TextView.class);
    target.interest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'interest'", TextView.class);
    target.personalLabel = Utils.findRequiredViewAsType(source, R.id.personal_label, "field 'personalLabel'", TextView.class);
    target.sport = Utils.findRequiredViewAsType(source, R.id.sport, "field 'sport'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    // The local view is reused for each clickable lookup: the view is found, stored in its
    // numbered field, then given a listener. These views are not assigned to activity fields; only
    // their clicks are bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131362034 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession and passes the rest to
    // doClick. Here doClick hands the clicked view p0 to onViewClicked, the single method that all
    // seventeen listeners share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // head_rl repeats the same find, store and listen steps. Each following row does the same with
    // its own id and its own numbered field.
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'onViewClicked'");
    view2131361969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_rl, "method 'onViewClicked'");
    view2131361972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_rl, "method 'onViewClicked'");
    view2131361970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_rl, "method 'onViewClicked'");
    view2131361964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_rl, "method 'onViewClicked'");
    view2131361960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constellation_rl, "method 'onViewClicked'");
    view2131361945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_rl, "method 'onViewClicked'");
    view2131361975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_rl, "method 'onViewClicked'");
    view2131361979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_rl, "method 'onViewClicked'");
    view2131361947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_rl, "method 'onViewClicked'");
    view2131361976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appearance_rl, "method 'onViewClicked'");
    view2131361943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.character_rl, "method 'onViewClicked'");
    view2131361977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interest_rl, "method 'onViewClicked'");
    view2131361973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_label_rl, "method 'onViewClicked'");
    view2131361967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_rl, "method 'onViewClicked'");
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sign_rl is the last lookup. The constructor only completes once every required view above
    // has been found.
    view = Utils.findRequiredView(source, R.id.sign_rl, "method 'onViewClicked'");
    view2131361971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor. It is valid only while target is still set.
   */
  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before any other work means a second
    // unbind throws at the check. It never reaches the fields that are already cleared.
    GG_EditInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views. Any activity code that
    // touches them after unbind sees null.
    target.headPhoto = null;
    target.nick = null;
    target.photoAlbumRcv = null;
    target.sex = null;
    target.age = null;
    target.birth = null;
    target.constellation = null;
    target.height = null;
    target.weight = null;
    target.area = null;
    target.work = null;
    target.appearance = null;
    target.character = null;
    target.interest = null;
    target.personalLabel = null;
    target.sport = null;
    target.sign = null;

    // Each anonymous listener holds target, so a view that keeps its listener also keeps the
    // activity reachable. The listener is removed first, then the numbered field is nulled so this
    // object lets go of the view too.
    view2131362034.setOnClickListener(null);
    view2131362034 = null;
    view2131361969.setOnClickListener(null);
    view2131361969 = null;
    view2131361972.setOnClickListener(null);
    view2131361972 = null;
    view2131361970.setOnClickListener(null);
    view2131361970 = null;
    view2131361964.setOnClickListener(null);
    view2131361964 = null;
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
    view2131361945.setOnClickListener(null);
    view2131361945 = null;
    view2131361975.setOnClickListener(null);
    view2131361975 = null;
    view2131361979.setOnClickListener(null);
    view2131361979 = null;
    view2131361947.setOnClickListener(null);
    view2131361947 = null;
    view2131361976.setOnClickListener(null);
    view2131361976 = null;
    view2131361943.setOnClickListener(null);
    view2131361943 = null;
    view2131361977.setOnClickListener(null);
    view2131361977 = null;
    view2131361973.setOnClickListener(null);
    view2131361973 = null;
    view2131361967.setOnClickListener(null);
    view2131361967 = null;
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
    view2131361971.setOnClickListener(null);
    view2131361971 = null;
  }
}
