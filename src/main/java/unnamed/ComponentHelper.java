package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.solvirel.app.reader0.R;

/**
 * What component.Button and component.ImageButton share: the attributes their layouts give (the
 * analytics event, whether a custom typeface is set, the background colour and the compound
 * drawable's tint, read as OfflineBookPgActionsManager's (Context) role reads them), the caller's
 * click listener and the click handler the views keep installed.
 */
public final class ComponentHelper {
    public final Context context;
    /** The analytics event logged on each tap; null logs nothing. */
    public String analyticsEvent;
    public boolean hasCustomTypeface;
    public Integer backgroundColor;
    public Integer drawableTint;
    public View.OnClickListener clickListener;
    public AnalyticsParamCreator analyticsParamCreator;
    public final ComponentClickListener clickHandler;

    public ComponentHelper(Context context) {
        this.context = context;
        this.clickHandler = new ComponentClickListener(this);
    }

    /** Colours are kept only when the attribute is present, so null means "not given". */
    public void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Component, defStyle, 0);
        try {
            this.analyticsEvent = a.getString(0);
            this.hasCustomTypeface = a.getBoolean(5, false);
            if (a.hasValue(3)) {
                this.backgroundColor = Integer.valueOf(a.getColor(3, 0));
            }
            if (a.hasValue(4)) {
                this.drawableTint = Integer.valueOf(a.getColor(4, 0));
            }
        } finally {
            a.recycle();
        }
    }
}
