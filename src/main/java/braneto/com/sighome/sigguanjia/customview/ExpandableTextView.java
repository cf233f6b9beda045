/*
 * Text block that shows at most mMaxLine lines, with a toggle that reveals the rest. Counting
 * lines needs a measured width, so initView reads the initial text from the etv_content attribute
 * and defers setText to a one-time global-layout listener. setContent stores new text and lays it
 * out directly. setText decides whether the toggle appears and resets to collapsed, and
 * toggleExpand flips between full and limited lines.
 */
package braneto.com.sighome.sigguanjia.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.R;

public class ExpandableTextView extends LinearLayout {
	private TextView tvContent;
	private TextView tvExpand;
	/**
	 * Kept in step with the toggle label, and setText sets it back to false whenever the text
	 * overflows.
	 */
	private boolean isExpanded = false;
	/**
	 * Collapsed line limit. Text with more lines than this gets the toggle.
	 */
	private int mMaxLine = 5;
	private int upDrawable = R.drawable.icon_blue_arrow_up;
	private int downDrawable = R.drawable.icon_blue_arrow_down;
	private String content;

	public ExpandableTextView(Context context) {
		super(context);
		initView(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_expand, this);
		tvContent = findViewById(R.id.tv_content);
		tvExpand = findViewById(R.id.tv_expand);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
		// The value is null when the attribute is not set.
		content = array.getString(R.styleable.ExpandableTextView_etv_content);
		array.recycle();
		if (!isInEditMode()) {
			tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					//必须在layout完毕后执行
					if (tvContent.getWidth() == 0) {
						// A width of 0 means no layout yet, so the listener stays registered for a
						// later pass.
						return;
					}
					//用完就可以移除了
					tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					// Reads the content field, which setContent may have replaced before the first
					// layout.
					setText(content);
				}
			});
			tvExpand.setOnClickListener(v -> {
				toggleExpand();
			});
		}else {
			// Layout-editor preview only: long fixed text is shown directly, with no layout
			// listener and no click handler.
			tvContent.setText("中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方" +
					"中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方" +
					"中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方" +
					"中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方中国的江苏省南京市江宁区是一个好地方");
		}
	}

	private void setText(String content) {
		// Calls made before layout do nothing here. setContent called that early still works,
		// because the listener later applies the stored content.
		if (tvContent.getWidth() == 0) {
			return;
		}
		// The limit is lifted first so getLineCount reports the full count. For example, 8 lines
		// against a limit of 5 shows the toggle and cuts the text back to 5.
		tvContent.setMaxLines(Integer.MAX_VALUE);
		tvContent.setText(content);
		int lineCount = tvContent.getLineCount();
		if (lineCount > mMaxLine) {
			tvExpand.setVisibility(VISIBLE);
			tvExpand.setText("展开");
			tvContent.setMaxLines(mMaxLine);
			isExpanded = false;
		} else {
			// Short text hides the toggle, and isExpanded keeps its previous value.
			tvExpand.setVisibility(GONE);
		}
	}

	private void toggleExpand() {
		// Flipping first means each branch below sets up the new state.
		isExpanded = !isExpanded;
		if (isExpanded) {
			tvExpand.setText("收起");
			tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, upDrawable, 0);
			tvContent.setMaxLines(Integer.MAX_VALUE);
		} else {
			tvExpand.setText("展开");
			tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, downDrawable, 0);
			tvContent.setMaxLines(mMaxLine);
		}
	}

	public void toGravityRight() {
		tvContent.setGravity(Gravity.RIGHT);
	}

	public void setContent(String content) {
		this.content = content;
		setText(content);
	}

	public void setColor(int color){
		tvContent.setTextColor(color);
	}

	/**
	 * TextView.setTextSize with a single number uses scaled pixels (sp).
	 */
	public void setSize(int size) {
		tvContent.setTextSize(size);
	}

}
