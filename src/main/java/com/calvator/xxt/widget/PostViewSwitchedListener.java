/*
 * Callback interface whose single method receives an int position.
 */
package com.calvator.xxt.widget;

public interface PostViewSwitchedListener {

	void onPostViewSwitched(int position);

}
