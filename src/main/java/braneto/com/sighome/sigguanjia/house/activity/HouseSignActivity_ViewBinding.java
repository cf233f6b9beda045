/*
 * Connects HouseSignActivity's layout to the activity in the Butterknife style: the constructor
 * finds each view by its resource id inside a root view, casts it to the declared type and stores
 * it in the activity's field. About thirty of these views also get a DebouncingOnClickListener
 * that forwards every click to the one method target.onViewClicked(v). The private View fields
 * keep those clickable views so unbind() can detach the listeners later. The binding must be built
 * once, after the layout is set, and unbound once; unbind() then clears the activity's fields, the
 * listeners and the base class's bindings.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.widget.SwitchButton;

/**
 * Holds the activity while bound and the clickable views it wired. The target field also serves as
 * the "still bound" flag that unbind() checks, so the object is meant for a single bind and unbind
 * cycle.
 */
public class HouseSignActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set in the constructor and set to null at the start of unbind(); a null value means the
   * bindings were already cleared.
   */
  private HouseSignActivity target;

  /**
   * Each of these fields keeps a view that has both an activity field and a click listener.
   * Keeping it here, not reading it back from target, matters because unbind() nulls the activity
   * fields before it detaches the listeners.
   */
  private View llIdTypeClickView;
  private View linMaleClickView;
  private View linFemaleClickView;
  private View llRecordClickView;
  private View llPoClickView;
  private View llRelationClickView;
  private View tvOkClickView;
  private View tvOnlineSignClickView;
  private View tvOutlineSignClickView;
  private View tvOnLiveTimeClickView;
  private View tvPromotionClickView;
  private View tvOnRentTimeClickView;
  private View tvMaritalStatusClickView;
  private View tvSourcesClickView;
  private View etHomeAddressClickView;
  private View tvPrincipalClickView;
  private View tvProofClickView;
  private View tvRecommendAddClickView;
  private View tvAddProofClickView;
  /**
   * From here on the fields keep views that are bound only for clicks: the activity gets no field
   * for them, so this class holds the only reference needed to remove their listeners.
   */
  private View rlUploadIdView;
  private View rlUploadSocialView;
  private View tvMonthPayView;
  private View tvSeasonPayView;
  private View tvHalfYearPayView;
  private View tvYearPayView;
  private View tvFeeAddView;
  private View tvAddView;
  private View tvNextView;
  private View tvAddFileView;
  private View tvAddContractFileView;
  private View tvBillView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. If the content view is not set yet, the required lookups fail and construction throws.
   */
  public HouseSignActivity_ViewBinding(HouseSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any View that contains all the listed ids can serve as source. A missing id or a view of the
   * wrong type throws during construction, so the binding never comes out half set up.
   */
  public HouseSignActivity_ViewBinding(final HouseSignActivity target, View source) {
    // The base binding runs first, so fields owned by the base activity are ready before this
    // class binds its own.
    super(target, source);

    this.target = target;

    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports every
    // binding that depends on this id. The same local variable is then reused for each later
    // clickable view.
    View view = Utils.findRequiredView(source, R.id.ll_id_type, "field 'llIdType' and method 'onViewClicked'");
    // castView checks the view found above against LinearLayout instead of looking it up a second
    // time; a mismatch between the layout and the field type throws here.
    target.llIdType = Utils.castView(view, R.id.ll_id_type, "field 'llIdType'", LinearLayout.class);
    // Kept so unbind() can later remove the listener set on the next line.
    llIdTypeClickView = view;
    // The anonymous listener captures target. It stays reachable for as long as the view keeps
    // this listener, which is why unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click handler in this class calls this same method with the clicked view, so
        // inside onViewClicked the view (for example its id) is the only thing that tells the
        // controls apart.
        target.onViewClicked(v);
      }
    });
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.ivChooseMale = Utils.findRequiredViewAsType(source, R.id.iv_choose_male, "field 'ivChooseMale'", ImageView.class);
    // The male and female rows are bound the same way: a row layout that takes clicks plus an
    // ImageView that has no listener.
    view = Utils.findRequiredView(source, R.id.lin_male, "field 'linMale' and method 'onViewClicked'");
    target.linMale = Utils.castView(view, R.id.lin_male, "field 'linMale'", LinearLayout.class);
    linMaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_female, "field 'linFemale' and method 'onViewClicked'");
    target.linFemale = Utils.castView(view, R.id.lin_female, "field 'linFemale'", LinearLayout.class);
    linFemaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    llRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPo = Utils.findRequiredViewAsType(source, R.id.tv_po, "field 'tvPo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_po, "field 'llPo' and method 'onViewClicked'");
    target.llPo = Utils.castView(view, R.id.ll_po, "field 'llPo'", LinearLayout.class);
    llPoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.etEmergentName = Utils.findRequiredViewAsType(source, R.id.et_emergent_name, "field 'etEmergentName'", EditText.class);
    target.etEmergentPhone = Utils.findRequiredViewAsType(source, R.id.et_emergent_phone, "field 'etEmergentPhone'", EditText.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_relation, "field 'llRelation' and method 'onViewClicked'");
    target.llRelation = Utils.castView(view, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
    llRelationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The handler for tvOk goes to the same method as the form rows. Which action it starts is
    // decided only inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Scroll and list views are bound as plain fields. Adapters, layout managers and scrolling are
    // not set here and are left to the activity.
    target.scrollRenter = Utils.findRequiredViewAsType(source, R.id.scroll_renter, "field 'scrollRenter'", NestedScrollView.class);
    // The layout id is recycler but the field is recyclerLease. A rename has to change the field
    // name and the description string, not the resource id.
    target.recyclerLease = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerLease'", RecyclerView.class);
    target.recyclerFeeConfig = Utils.findRequiredViewAsType(source, R.id.recycler_fee_config, "field 'recyclerFeeConfig'", RecyclerView.class);
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    target.recyclerContractFiles = Utils.findRequiredViewAsType(source, R.id.recycler_contract_files, "field 'recyclerContractFiles'", RecyclerView.class);
    // The online and offline sign buttons are separate views with separate listeners.
    // Butterknife's debounce flag is shared by all DebouncingOnClickListener instances, so a quick
    // tap on one and then the other triggers only one call.
    view = Utils.findRequiredView(source, R.id.tv_online_sign, "field 'tvOnlineSign' and method 'onViewClicked'");
    target.tvOnlineSign = Utils.castView(view, R.id.tv_online_sign, "field 'tvOnlineSign'", TextView.class);
    tvOnlineSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outline_sign, "field 'tvOutlineSign' and method 'onViewClicked'");
    target.tvOutlineSign = Utils.castView(view, R.id.tv_outline_sign, "field 'tvOutlineSign'", TextView.class);
    tvOutlineSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_on_live_time, "field 'tvOnLiveTime' and method 'onViewClicked'");
    target.tvOnLiveTime = Utils.castView(view, R.id.tv_on_live_time, "field 'tvOnLiveTime'", TextView.class);
    tvOnLiveTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvApartName = Utils.findRequiredViewAsType(source, R.id.tv_apart_name, "field 'tvApartName'", TextView.class);
    // tvPromotion is clickable; the tvPromotionInfo text view bound further down has no listener.
    view = Utils.findRequiredView(source, R.id.tv_promotion, "field 'tvPromotion' and method 'onViewClicked'");
    target.tvPromotion = Utils.castView(view, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    tvPromotionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSignRenter = Utils.findRequiredViewAsType(source, R.id.tv_sign_renter, "field 'tvSignRenter'", TextView.class);
    target.recyclerRenter = Utils.findRequiredViewAsType(source, R.id.recycler_renter, "field 'recyclerRenter'", RecyclerView.class);
    target.tvTabRenter = Utils.findRequiredViewAsType(source, R.id.tv_tab_renter, "field 'tvTabRenter'", TextView.class);
    target.tvTab1Sign = Utils.findRequiredViewAsType(source, R.id.tv_tab1_sign, "field 'tvTab1Sign'", TextView.class);
    target.edContractPrice = Utils.findRequiredViewAsType(source, R.id.ed_contract_price, "field 'edContractPrice'", EditText.class);
    target.tvContractPrice = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'tvContractPrice'", TextView.class);
    target.edDeposit = Utils.findRequiredViewAsType(source, R.id.ed_deposit, "field 'edDeposit'", EditText.class);
    target.tvPicType = Utils.findRequiredViewAsType(source, R.id.tv_pic_type, "field 'tvPicType'", TextView.class);
    // The rent-time field is a TextView that takes clicks instead of an EditText, so its value
    // comes from whatever onViewClicked does and not from typing.
    view = Utils.findRequiredView(source, R.id.tv_on_rent_time, "field 'tvOnRentTime' and method 'onViewClicked'");
    target.tvOnRentTime = Utils.castView(view, R.id.tv_on_rent_time, "field 'tvOnRentTime'", TextView.class);
    tvOnRentTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFiveAdd = Utils.findRequiredViewAsType(source, R.id.ll_five_add, "field 'llFiveAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_marital_status, "field 'tvMaritalStatus' and method 'onViewClicked'");
    target.tvMaritalStatus = Utils.castView(view, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
    tvMaritalStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sources, "field 'tvSources' and method 'onViewClicked'");
    target.tvSources = Utils.castView(view, R.id.tv_sources, "field 'tvSources'", TextView.class);
    tvSourcesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Although the field name begins with et, the view is cast to TextView and gets a click
    // listener. Changing the field to EditText only works if the layout view is an EditText.
    view = Utils.findRequiredView(source, R.id.et_home_address, "field 'etHomeAddress' and method 'onViewClicked'");
    target.etHomeAddress = Utils.castView(view, R.id.et_home_address, "field 'etHomeAddress'", TextView.class);
    etHomeAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    // TagFlowLayout comes from an outside flow-layout library. It is cast like any other view, so
    // the tag in the layout must be that exact class or a subclass.
    target.flowLabel = Utils.findRequiredViewAsType(source, R.id.flow_label, "field 'flowLabel'", TagFlowLayout.class);
    target.tvSocialType = Utils.findRequiredViewAsType(source, R.id.tv_social_type, "field 'tvSocialType'", TextView.class);
    target.tvContactsMark = Utils.findRequiredViewAsType(source, R.id.tv_contacts_mark, "field 'tvContactsMark'", TextView.class);
    target.tvOtherMark = Utils.findRequiredViewAsType(source, R.id.tv_other_mark, "field 'tvOtherMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal' and method 'onViewClicked'");
    target.tvPrincipal = Utils.castView(view, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
    tvPrincipalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // SwitchButton is the app's own widget. Only the reference is bound here and no change
    // listener is attached, so any toggle handling lives in the activity.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchButton.class);
    // The id switch_Lin is in mixed case and must match the resource name exactly as written.
    target.switchLin = Utils.findRequiredViewAsType(source, R.id.switch_Lin, "field 'switchLin'", LinearLayout.class);
    target.tvPromotionInfo = Utils.findRequiredViewAsType(source, R.id.tv_promotion_info, "field 'tvPromotionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_proof, "field 'tvProof' and method 'onViewClicked'");
    target.tvProof = Utils.castView(view, R.id.tv_proof, "field 'tvProof'", TextView.class);
    tvProofClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_add, "field 'tvRecommendAdd' and method 'onViewClicked'");
    target.tvRecommendAdd = Utils.castView(view, R.id.tv_recommend_add, "field 'tvRecommendAdd'", TextView.class);
    tvRecommendAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.ivDeleteRecommend = Utils.findRequiredViewAsType(source, R.id.iv_delete_recommend, "field 'ivDeleteRecommend'", ImageView.class);
    target.tvRecommender = Utils.findRequiredViewAsType(source, R.id.tv_recommender, "field 'tvRecommender'", TextView.class);
    target.llBCProof = Utils.findRequiredViewAsType(source, R.id.ll_bc_proof, "field 'llBCProof'", LinearLayout.class);
    target.tvBcHint = Utils.findRequiredViewAsType(source, R.id.tv_bc_hint, "field 'tvBcHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_proof, "field 'tvAddProof' and method 'onViewClicked'");
    target.tvAddProof = Utils.castView(view, R.id.tv_add_proof, "field 'tvAddProof'", TextView.class);
    tvAddProofClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvProofFiles = Utils.findRequiredViewAsType(source, R.id.rv_proof_files, "field 'rvProofFiles'", RecyclerView.class);
    target.llRecommender = Utils.findRequiredViewAsType(source, R.id.ll_recommender, "field 'llRecommender'", LinearLayout.class);
    // The description names only the method. The view gets no activity field, and this private
    // field is the only way to reach it again.
    view = Utils.findRequiredView(source, R.id.rl_upload_id, "method 'onViewClicked'");
    rlUploadIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload_social, "method 'onViewClicked'");
    rlUploadSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four payment-period views are bound here only for clicks. The same four ids are looked
    // up again at the end of the constructor to fill the tvPays array, so each of them has a
    // listener and also sits in that array.
    view = Utils.findRequiredView(source, R.id.tv_month_pay, "method 'onViewClicked'");
    tvMonthPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_season_pay, "method 'onViewClicked'");
    tvSeasonPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_half_year_pay, "method 'onViewClicked'");
    tvHalfYearPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year_pay, "method 'onViewClicked'");
    tvYearPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This add view is separate from tv_add and tv_add_file below. All three report through
    // onViewClicked, so each needs its own case there, keyed by view.
    view = Utils.findRequiredView(source, R.id.tv_fee_add, "method 'onViewClicked'");
    tvFeeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_next takes part in the same click routing as everything else; nothing here enables,
    // disables or orders the steps of the form.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_file, "method 'onViewClicked'");
    tvAddFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_contract_file, "method 'onViewClicked'");
    tvAddContractFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'onViewClicked'");
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // arrayFilteringNull drops null entries, but findRequiredViewAsType throws rather than return
    // null, so tvPays always holds four views in the order month, season, half year, year. Code
    // that picks a period by index depends on this order.
    target.tvPays = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_season_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_half_year_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_year_pay, "field 'tvPays'", TextView.class));
  }

  /**
   * Must be called at most once and only after the constructor. A second call throws
   * IllegalStateException because target was set to null by the first call.
   */
  @Override
  public void unbind() {
    // Copies target to a local first, so the field can be cleared right away while the rest of the
    // method still uses the activity.
    HouseSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before any other work means a call that re-enters or repeats hits the guard
    // above instead of clearing things twice.
    this.target = null;

    // Nulls every activity field this class set, so the activity keeps no reference to these views
    // after unbinding and later access gives a NullPointerException rather than a stale view.
    target.etPersonPhone = null;
    target.etPersonName = null;
    target.tvIdType = null;
    target.llIdType = null;
    target.etPersonId = null;
    target.etAge = null;
    target.ivChooseMale = null;
    target.linMale = null;
    target.ivFemale = null;
    target.linFemale = null;
    target.tvRecord = null;
    target.llRecord = null;
    target.tvPo = null;
    target.llPo = null;
    target.etCompany = null;
    target.etPosition = null;
    target.etEmergentName = null;
    target.etEmergentPhone = null;
    target.tvRelation = null;
    target.llRelation = null;
    target.tvOk = null;
    target.scrollRenter = null;
    target.recyclerLease = null;
    target.recyclerFeeConfig = null;
    target.recyclerFiles = null;
    target.recyclerContractFiles = null;
    target.tvOnlineSign = null;
    target.tvOutlineSign = null;
    target.tvOnLiveTime = null;
    target.tvApartName = null;
    target.tvPromotion = null;
    target.tvSignRenter = null;
    target.recyclerRenter = null;
    target.tvTabRenter = null;
    target.tvTab1Sign = null;
    target.edContractPrice = null;
    target.tvContractPrice = null;
    target.edDeposit = null;
    target.tvPicType = null;
    target.tvOnRentTime = null;
    target.llFiveAdd = null;
    target.tvMaritalStatus = null;
    target.tvSources = null;
    target.etHomeAddress = null;
    target.edReason = null;
    target.flowLabel = null;
    target.tvSocialType = null;
    target.tvContactsMark = null;
    target.tvOtherMark = null;
    target.tvPrincipal = null;
    target.switchView = null;
    target.switchLin = null;
    target.tvPromotionInfo = null;
    target.tvProof = null;
    target.tvRecommendAdd = null;
    target.llRecommend = null;
    target.ivDeleteRecommend = null;
    target.tvRecommender = null;
    target.llBCProof = null;
    target.tvBcHint = null;
    target.tvAddProof = null;
    target.rvProofFiles = null;
    target.llRecommender = null;
    // Only the array reference is dropped. The four views it held are the same objects whose
    // listeners are removed below.
    target.tvPays = null;

    // Each listener is removed before its field is cleared, because the anonymous listener keeps
    // target reachable through any view that still holds it.
    llIdTypeClickView.setOnClickListener(null);
    llIdTypeClickView = null;
    linMaleClickView.setOnClickListener(null);
    linMaleClickView = null;
    linFemaleClickView.setOnClickListener(null);
    linFemaleClickView = null;
    llRecordClickView.setOnClickListener(null);
    llRecordClickView = null;
    llPoClickView.setOnClickListener(null);
    llPoClickView = null;
    llRelationClickView.setOnClickListener(null);
    llRelationClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;
    tvOnlineSignClickView.setOnClickListener(null);
    tvOnlineSignClickView = null;
    tvOutlineSignClickView.setOnClickListener(null);
    tvOutlineSignClickView = null;
    tvOnLiveTimeClickView.setOnClickListener(null);
    tvOnLiveTimeClickView = null;
    tvPromotionClickView.setOnClickListener(null);
    tvPromotionClickView = null;
    tvOnRentTimeClickView.setOnClickListener(null);
    tvOnRentTimeClickView = null;
    tvMaritalStatusClickView.setOnClickListener(null);
    tvMaritalStatusClickView = null;
    tvSourcesClickView.setOnClickListener(null);
    tvSourcesClickView = null;
    etHomeAddressClickView.setOnClickListener(null);
    etHomeAddressClickView = null;
    tvPrincipalClickView.setOnClickListener(null);
    tvPrincipalClickView = null;
    tvProofClickView.setOnClickListener(null);
    tvProofClickView = null;
    tvRecommendAddClickView.setOnClickListener(null);
    tvRecommendAddClickView = null;
    tvAddProofClickView.setOnClickListener(null);
    tvAddProofClickView = null;
    // The click-only views are cleared in the same way. No activity field points at them, so
    // clearing these private fields drops the last reference this class holds.
    rlUploadIdView.setOnClickListener(null);
    rlUploadIdView = null;
    rlUploadSocialView.setOnClickListener(null);
    rlUploadSocialView = null;
    tvMonthPayView.setOnClickListener(null);
    tvMonthPayView = null;
    tvSeasonPayView.setOnClickListener(null);
    tvSeasonPayView = null;
    tvHalfYearPayView.setOnClickListener(null);
    tvHalfYearPayView = null;
    tvYearPayView.setOnClickListener(null);
    tvYearPayView = null;
    tvFeeAddView.setOnClickListener(null);
    tvFeeAddView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvAddFileView.setOnClickListener(null);
    tvAddFileView = null;
    tvAddContractFileView.setOnClickListener(null);
    tvAddContractFileView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;

    // The base class is unbound last, after this subclass has cleared its own fields and
    // listeners, which reverses the order of the constructor.
    super.unbind();
  }
}
