/*
 * Stand-in for jaaksi pickerview's ITopBar: the bar above a picker's wheels, with its title.
 */
package org.jaaksi.pickerview.topbar;

import android.widget.TextView;

public interface ITopBar {
    TextView getTitleView();
}
