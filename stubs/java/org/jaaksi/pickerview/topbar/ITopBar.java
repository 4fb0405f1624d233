package org.jaaksi.pickerview.topbar;

import android.widget.TextView;

/**
 * Stand-in for jaaksi pickerview's ITopBar: the bar above a picker's wheels, with its title.
 */
public interface ITopBar {
    TextView getTitleView();
}
