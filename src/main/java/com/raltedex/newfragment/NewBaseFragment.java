/*
 * Abstract base that makes subclasses handle setSelect with a load-success flag.
 */
package com.raltedex.newfragment;

import com.raltedex.fragment.BaseFragment;

public abstract class NewBaseFragment extends BaseFragment {

    public abstract void setSelect(boolean isLoadSuccess);
}
