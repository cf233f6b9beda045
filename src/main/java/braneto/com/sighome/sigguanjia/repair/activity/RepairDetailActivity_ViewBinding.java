/*
 * Binds RepairDetailActivity's image list, text views, rating bars, layouts and plain views from a
 * root view. It sends taps on five action views (cancel, accept, sync, update time and rework) to
 * one shared onViewClicked(View). That handler receives the tapped view, so the activity has to
 * tell the actions apart by that view, for instance by its id. Each lookup is required, so a
 * layout missing an id, or holding the wrong view type for a typed field, fails during binding.
 * unbind nulls every bound field, detaches the five listeners and then lets the base class unbind;
 * calling it twice throws.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class RepairDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  private RepairDetailActivity target;

  /**
   * This field and the four like it below keep the five clickable views so unbind can remove their
   * listeners. They are filled in the order cancel, accept, sync, update time, rework.
   */
  private View view2131297828;

  private View view2131297687;

  private View view2131298507;

  private View view2131298568;

  private View view2131298408;

  public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    // findRequiredView and then castView keep both the raw View, which gets the listener, and a
    // typed field. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, passed on so the shared handler can branch on which action
        // was tapped.
        target.onViewClicked(p0);
      }
    });
    target.repairDetailTitle = Utils.findRequiredViewAsType(source, R.id.repair_detail_title, "field 'repairDetailTitle'", TextView.class);
    target.repairDetailWay = Utils.findRequiredViewAsType(source, R.id.repair_detail_way, "field 'repairDetailWay'", TextView.class);
    target.repairDetailOperation = Utils.findRequiredViewAsType(source, R.id.repair_detail_operation, "field 'repairDetailOperation'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
    target.detailNote = Utils.findRequiredViewAsType(source, R.id.detail_note, "field 'detailNote'", TextView.class);
    target.detailMaintenance = Utils.findRequiredViewAsType(source, R.id.detail_maintenance, "field 'detailMaintenance'", TextView.class);
    target.detailAcceptTime = Utils.findRequiredViewAsType(source, R.id.detail_accept_time, "field 'detailAcceptTime'", TextView.class);
    target.detailInstructions = Utils.findRequiredViewAsType(source, R.id.detail_instructions, "field 'detailInstructions'", TextView.class);
    // The id and the field differ in spelling; if the id is missing, the error text names the
    // field, not the id.
    target.detailOrderCode = Utils.findRequiredViewAsType(source, R.id.detail_orde_code, "field 'detailOrderCode'", TextView.class);
    target.detailRoomCode = Utils.findRequiredViewAsType(source, R.id.detial_room_code, "field 'detailRoomCode'", TextView.class);
    target.detailItems = Utils.findRequiredViewAsType(source, R.id.detail_items, "field 'detailItems'", TextView.class);
    target.detailRepairMan = Utils.findRequiredViewAsType(source, R.id.detail_repair_man, "field 'detailRepairMan'", TextView.class);
    target.detailPhone = Utils.findRequiredViewAsType(source, R.id.detail_phone, "field 'detailPhone'", TextView.class);
    target.detailAppointmentTime = Utils.findRequiredViewAsType(source, R.id.detail_appointment_time, "field 'detailAppointmentTime'", TextView.class);
    target.detailCompletionTime = Utils.findRequiredViewAsType(source, R.id.detail_completion_time, "field 'detailCompletionTime'", TextView.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", TextView.class);
    // These seven fields are bound as plain View with no cast, so any view type in the layout is
    // accepted for these ids.
    target.viewOne = Utils.findRequiredView(source, R.id.viewOne, "field 'viewOne'");
    target.viewOne1 = Utils.findRequiredView(source, R.id.viewOne_1, "field 'viewOne1'");
    target.viewTwo = Utils.findRequiredView(source, R.id.viewTwo, "field 'viewTwo'");
    target.viewTwo2 = Utils.findRequiredView(source, R.id.viewTwo_2, "field 'viewTwo2'");
    target.viewThree = Utils.findRequiredView(source, R.id.viewThree, "field 'viewThree'");
    target.viewThree3 = Utils.findRequiredView(source, R.id.viewThree_3, "field 'viewThree3'");
    target.viewFour = Utils.findRequiredView(source, R.id.viewFour, "field 'viewFour'");
    target.detailSubmit = Utils.findRequiredViewAsType(source, R.id.detail_submit, "field 'detailSubmit'", TextView.class);
    target.detailWaiting = Utils.findRequiredViewAsType(source, R.id.detail_waiting, "field 'detailWaiting'", TextView.class);
    target.detailEvaluation = Utils.findRequiredViewAsType(source, R.id.detail_evaluation, "field 'detailEvaluation'", TextView.class);
    target.detailComplete = Utils.findRequiredViewAsType(source, R.id.detail_complete, "field 'detailComplete'", TextView.class);
    // The three rating bars must be MaterialRatingBar instances; a plain platform RatingBar under
    // these ids fails the type check.
    target.rbServiceStar = Utils.findRequiredViewAsType(source, R.id.rb_service_star, "field 'rbServiceStar'", MaterialRatingBar.class);
    target.rbAttitudeStar = Utils.findRequiredViewAsType(source, R.id.rb_attitude_star, "field 'rbAttitudeStar'", MaterialRatingBar.class);
    target.rbSpeedStar = Utils.findRequiredViewAsType(source, R.id.rb_speed_star, "field 'rbSpeedStar'", MaterialRatingBar.class);
    target.tvRemarkStar = Utils.findRequiredViewAsType(source, R.id.tv_remark_star, "field 'tvRemarkStar'", TextView.class);
    // Typed as LinearLayout, so wrapping this content in another layout type would break binding.
    target.llResponse = Utils.findRequiredViewAsType(source, R.id.ll_response, "field 'llResponse'", LinearLayout.class);
    // Same pattern as the cancel view: the listener goes on the raw view and the typed field gets
    // the cast result. All five action listeners call the same handler.
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tvAccept' and method 'onViewClicked'");
    target.tvAccept = Utils.castView(view, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    view2131297687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third action view; taps reach the shared handler just like the others.
    view = Utils.findRequiredView(source, R.id.tv_sync_b, "field 'tvSyncB' and method 'onViewClicked'");
    target.tvSyncB = Utils.castView(view, R.id.tv_sync_b, "field 'tvSyncB'", TextView.class);
    view2131298507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fourth action view, with the same debounced routing to the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_update_time, "field 'tvUpdateTime' and method 'onViewClicked'");
    target.tvUpdateTime = Utils.castView(view, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    view2131298568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the five action views; its stored View is also the last one detached in unbind.
    view = Utils.findRequiredView(source, R.id.tv_rework, "field 'tvRework' and method 'onViewClicked'");
    target.tvRework = Utils.castView(view, R.id.tv_rework, "field 'tvRework'", TextView.class);
    view2131298408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining bindings get no listeners; they are only found here and nulled in unbind.
    target.detialRoomArea = Utils.findRequiredViewAsType(source, R.id.detial_room_area, "field 'detialRoomArea'", TextView.class);
    target.llRepairEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_repair_evaluate, "field 'llRepairEvaluate'", LinearLayout.class);
    target.llRepairComplete = Utils.findRequiredViewAsType(source, R.id.ll_repair_complete, "field 'llRepairComplete'", LinearLayout.class);
    target.llRepairAccept = Utils.findRequiredViewAsType(source, R.id.ll_repair_accept, "field 'llRepairAccept'", LinearLayout.class);
    target.linInfo = Utils.findRequiredViewAsType(source, R.id.lin_info, "field 'linInfo'", LinearLayout.class);
    target.tvNoBody = Utils.findRequiredViewAsType(source, R.id.tv_no_body, "field 'tvNoBody'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairDetailActivity target = this.target;
    // The target is nulled before its fields are cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no view references after unbind.
    target.rvImg = null;
    target.tvCancel = null;
    target.repairDetailTitle = null;
    target.repairDetailWay = null;
    target.repairDetailOperation = null;
    target.detailTime = null;
    target.detailNote = null;
    target.detailMaintenance = null;
    target.detailAcceptTime = null;
    target.detailInstructions = null;
    target.detailOrderCode = null;
    target.detailRoomCode = null;
    target.detailItems = null;
    target.detailRepairMan = null;
    target.detailPhone = null;
    target.detailAppointmentTime = null;
    target.detailCompletionTime = null;
    target.detailContent = null;
    // The seven plain View fields are cleared just like the typed ones.
    target.viewOne = null;
    target.viewOne1 = null;
    target.viewTwo = null;
    target.viewTwo2 = null;
    target.viewThree = null;
    target.viewThree3 = null;
    target.viewFour = null;
    target.detailSubmit = null;
    target.detailWaiting = null;
    target.detailEvaluation = null;
    target.detailComplete = null;
    target.rbServiceStar = null;
    target.rbAttitudeStar = null;
    target.rbSpeedStar = null;
    target.tvRemarkStar = null;
    target.llResponse = null;
    target.tvAccept = null;
    target.tvSyncB = null;
    target.tvUpdateTime = null;
    target.tvRework = null;
    target.detialRoomArea = null;
    target.llRepairEvaluate = null;
    target.llRepairComplete = null;
    target.llRepairAccept = null;
    target.linInfo = null;
    target.tvNoBody = null;

    // Listeners are removed through the stored views, because the target's matching fields have
    // just been nulled and can no longer reach them.
    view2131297828.setOnClickListener(null);
    view2131297828 = null;
    view2131297687.setOnClickListener(null);
    view2131297687 = null;
    view2131298507.setOnClickListener(null);
    view2131298507 = null;
    view2131298568.setOnClickListener(null);
    view2131298568 = null;
    view2131298408.setOnClickListener(null);
    view2131298408 = null;

    // The base class unbinds last, the reverse of the constructor, where super binds first.
    super.unbind();
  }
}
