package braneto.com.sighome.sigguanjia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.greenrobot.eventbus.Subscribe;

import braneto.com.sighome.sigguanjia.utils.EventBusUtils;

/**
 * Base of the app's fragments (the main tabs and the pages inside them). onCreateView inflates
 * getLayoutId, binds the ButterKnife views, registers for app events and then runs initViews and
 * initData, in that order. A subclass that builds its own view in onCreateView must do the same
 * steps itself; the events are unregistered and the views unbound in onDestroyView either way.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, set in onCreateView before initViews runs.
     */
    protected Context context;
    protected Unbinder unbinder;
    private KProgressHUD progressHUD;

    public abstract int getLayoutId();

    protected abstract void initViews();

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set before initViews and initData so both can use it.
        context = getActivity();
        // Registered before initViews, so events posted during setup reach this fragment. The
        // registration is undone in onDestroyView.
        EventBusUtils.registerEvent(this);
        initViews();
        initData();
        return view;
    }

    /**
     * App-wide events sent through EventBusUtils. Subclasses override this (calling super) and
     * pick the event codes they care about; the base ignores them all.
     */
    @Subscribe
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
    }

    /**
     * Shows a spinner over the host activity until dismiss is called. Repeated calls while it is
     * showing do nothing.
     */
    public void showProgress() {
        // Skipped when there is no host activity or it is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Built once, for the activity current at that time, then reused. Repeated calls never
        // stack spinners.
        if (progressHUD == null) {
            progressHUD = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }
        if (!progressHUD.isShowing()) {
            progressHUD.show();
        }
    }

    /**
     * Hides the spinner of showProgress, if it is showing.
     */
    public void dismiss() {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is destroyed, so no spinner outlives it.
        dismiss();
        EventBusUtils.unregisteEvent(this);
        // Null when a subclass built its own view without binding. Cleared after unbinding, so a
        // second call does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
