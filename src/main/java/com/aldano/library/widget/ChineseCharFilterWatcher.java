/*
 * Strips every character that a regular expression matches from an EditText after each edit, and
 * then trims the result. By default it removes everything outside the range U+4E00 to U+9FA5.
 */
package com.aldano.library.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class ChineseCharFilterWatcher implements TextWatcher {

    /**
     * This matches any single character outside that range, so replaceAll turns "a中b" into "中".
     */
    private String nonChinesePattern = "[^\\u4E00-\\u9FA5]";
    private EditText editText;
    private String filterPattern;

    public ChineseCharFilterWatcher(EditText editText){
        this.editText = editText;
        filterPattern = nonChinesePattern;
    }

    /**
     * The pattern goes straight to String.replaceAll, so an invalid regex throws
     * PatternSyntaxException on the first edit.
     */
    public ChineseCharFilterWatcher(EditText editText,String filterPattern){
        this.editText = editText;
        this.filterPattern = filterPattern;
    }

    private String removeMatches(String pattern, String str) {
        return str.replaceAll(pattern, "");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String newStr = removeMatches(filterPattern, str);
        // The watcher is detached during replace so that its own rewrite does not call
        // afterTextChanged again.
        editText.removeTextChangedListener(this);
        editable.replace(0,editable.length(),newStr.trim());
        editText.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }
}
