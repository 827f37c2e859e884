package com.calvator.xxt.widget;

/**
 * A ViewIndicator using Rod to indicate which Flow is focused.
 * 
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * set the current ViewFlow.
	 * 
	 * @param view
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * 
	 * <p>
	 * This method is invoked on every scroll.
	 * </p>
	 * 
	 * @param h
	 * @param v
	 * @param oldh
	 * @param oldv
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);

}
