/*
 * Supplies a plain ViewHolder that only wraps an item view.
 */
package com.aldano.library.widget.recycle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerAdapter {
    /**
     * It is static, so it can be created without an outer BaseRecyclerAdapter instance.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
