/*
 * Shows a confirm dialog that clears the app's cache when the user accepts it. The lazy layout
 * view wires both buttons to this dialog's onClick and is set as the dialog content in init, and
 * the text and progress views are looked up from that same view. On confirm,
 * DataCleanManager.clearAllCache does the work and a toast reports the result. Only on success is
 * the caller's CacelCallBack told, and the dialog then closes in both cases.
 */
package com.braredor

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.video.lizhi.R
import com.video.lizhi.utils.DataCleanManager
import com.video.lizhi.utils.ToastUtil

class EliminatePopup(context: Activity,cacelCallBack: CacelCallBack) : AlertDialog(context), View.OnClickListener {
    private val mContext:Context=context
    private val mCacelCallBack:CacelCallBack=cacelCallBack

    /**
     * Inflated with a null parent, and first read in init, so both button listeners are attached
     * before the dialog can be shown.
     */
    private val inflate: View by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.eliminate_dialog, null)
        view.findViewById<View>(R.id.bt_cancel).setOnClickListener(this)
        view.findViewById<View>(R.id.bt_confirm).setOnClickListener(this)
        view
    }
    private val tv_content:TextView by lazy { inflate.findViewById(R.id.tv_content)  }
    private val pb_schedule:View by lazy { inflate.findViewById(R.id.pb_schedule)}

    init {
        this.setView(inflate)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_cancel -> {
                dismiss()
            }
            R.id.bt_confirm -> {
                // Swaps the message for the progress view before the cache is cleared on this same
                // click.
                tv_content.visibility = View.INVISIBLE
                pb_schedule.visibility = View.VISIBLE
                if (DataCleanManager.clearAllCache(mContext)) {
                    ToastUtil.showBottomToast("清除成功")
                    mCacelCallBack.onClearFinished()
                    // Dismisses only if the dialog is still showing, so an already closed dialog
                    // is not dismissed twice.
                    if (isShowing){
                        dismiss()
                    }

                } else {
                    ToastUtil.showBottomToast("清除失败")
                    if (isShowing){
                        dismiss()
                    }
                }


            }

        }
    }

    /**
     * 回调接口
     */
    interface CacelCallBack{
        fun onClearFinished()
    }
}
