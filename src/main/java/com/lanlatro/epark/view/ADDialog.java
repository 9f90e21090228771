/*
 * Shows an ad image in a dialog with a transparent window background and a close icon as its only
 * way out. Each time the dialog starts, it looks up its views, wires the close icon to dismiss,
 * turns off back-key and outside-touch cancelling, and then calls the registered listener, so the
 * caller can fill the image from getAdimage at that point.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;

public class ADDialog extends Dialog{
   ShowImageDataLisener showImageDataLisener;
   private ImageView adimage;

    public  ADDialog(Context context) {
        super(context);
    }

    public  ADDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public  ADDialog(Context context, int themeResId) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the default dialog frame so that only the layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.adlayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Views are looked up before the callback runs, so adimage is non-null when the listener
        // reads it; onStart runs on every show, so the callback fires each time.
        initview();
        if(showImageDataLisener!=null){
            showImageDataLisener.onShowImageDataLisener();
        }
    }
    private void initview(){
        ImageView close= (ImageView) findViewById(R.id.close);
        adimage=(ImageView)findViewById(R.id.adimage);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public interface ShowImageDataLisener{
        void onShowImageDataLisener();
    }

    public ShowImageDataLisener getShowImageDataLisener() {
        return showImageDataLisener;
    }

    public void setShowImageDataLisener(ShowImageDataLisener showImageDataLisener) {
        this.showImageDataLisener = showImageDataLisener;
    }

    public ImageView getAdimage() {
        return adimage;
    }

    public void setAdimage(ImageView adimage) {
        this.adimage = adimage;
    }
}
