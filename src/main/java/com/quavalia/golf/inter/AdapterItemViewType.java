/*
 * Contract for list items that inflate their own view and then fill it for a given position.
 */
package com.quavalia.golf.inter;

import android.view.View;

public interface AdapterItemViewType {
	public View inflaterViews();

	public void setViewsContent(int position);

}
