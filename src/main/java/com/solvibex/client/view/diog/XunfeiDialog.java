/*
 * Runs iFlytek speech recognition inside a dialog without a title bar that only its own buttons
 * can close. showDialog resets the image, tips and finish label, clears the collected text and
 * starts a listening session. mRecoListener then swaps the recording animation by volume, collects
 * recognised words without punctuation and, on the last result, passes the text to
 * onfinishListener and cancels the dialog. On an error or an empty result the dialog stays open in
 * a retry state, and the finish button's label decides whether a tap ends speech or starts over.
 */
package com.solvibex.client.view.diog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.solvibex.client.R;
import com.solvibex.client.entity.iflytek.SoundResult;
import com.solvibex.client.entity.iflytek.ws.Ws;
import com.solvibex.client.util.GsonUtil;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class XunfeiDialog extends Dialog {


    private TextView mDialogTips;
    private GifImageView mDialogImage;

    private TextView mFinishButton;
    private TextView mCancel;

    /**
     * Created in initXunFei from the constructor; every session start, stop and cancel goes
     * through it.
     */
    private SpeechRecognizer mIat ;

    /**
     * Text collected over all results of one session; it is cleared before each new session
     * starts.
     */
    private String mRecognizerResult="";
    private Context context;
    public XunfeiDialog(Context context) {
        super(context,R.style.notitleDialogstyle);
        this.context=context;
        // mRecoListener and lastVolume are field initialisers, so they are already set when
        // initXunFei runs here.
        this.setCustomDialog();
        initXunFei();
    }

    public void showDialog() {

        mDialogImage.setImageResource(R.mipmap.icon_voice_recognition);
        mDialogTips.setText("请说话");
        mFinishButton.setText("说完了");
        mRecognizerResult = "";
        mIat.startListening(mRecoListener);

        Log.v("XunfeiDialog","mIat.isListening():  "+mIat.isListening());
        this.show();
    }

    public void closeDialog() {

    }
    /*
         * 加载自定义对话框布局并绑定控件
         * */
    private void setCustomDialog(){

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_voice_dialog, null);
        mDialogImage =(GifImageView) mView.findViewById(R.id.view_voice_dialog_image);
        mDialogTips = (TextView) mView.findViewById(R.id.view_voice_dialog_tips);
        mCancel = (TextView) mView.findViewById(R.id.view_voice_dalog_cancel) ;
        mFinishButton = (TextView) mView.findViewById(R.id.view_voice_dalog_finish);
        // Measuring with no size limits gives the image's natural size from its initial drawable;
        // fixing the layout size to it keeps that size when other images are set later.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mDialogImage.measure(w, h);
        int height =mDialogImage.getMeasuredHeight();
        int width =mDialogImage.getMeasuredWidth();
        mDialogImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancels the recognition session together with the dialog, so nothing is left
                // listening after it closes.
                mIat.cancel();
                XunfeiDialog.this.cancel();
            }
        });

        mFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Behaviour is chosen by comparing the label text. Any change to these strings in
                // showDialog, onError or onResult must be mirrored here.
                if (mFinishButton.getText().toString().equals("说完了")) {

                    // Only stops recording; the dialog stays open until onResult or onError
                    // handles the outcome.
                    mIat.stopListening();

                }else if (mFinishButton.getText().toString().equals("再试一次")) {

                    // Repeats the reset and start of showDialog, closing and reopening the dialog
                    // around it.
                    XunfeiDialog.this.cancel();
                    mDialogImage.setImageResource(R.mipmap.icon_voice_recognition);
                    mDialogTips.setText("请说话");
                    mFinishButton.setText("说完了");
                    mRecognizerResult = "";
                    mIat.startListening(mRecoListener);
                    XunfeiDialog.this.show();
                }

            }
        });
        super.setContentView(mView);
    }

    public GifImageView getImage() {
        return mDialogImage;
    }

    public TextView getmTips() {
        return mDialogTips;
    }

    public TextView getFinishButton() {
        return mFinishButton;
    }

    OnfinishListener onfinishListener;

    public interface OnfinishListener {
        /*result为语音识别出来的结果*/
        void onfinish(String result);
    }

    public void setOnfinishListener(OnfinishListener onfinishListener1) {
        onfinishListener = onfinishListener1;
    }

    /**
     * Volume at the last animation switch, with -1 meaning no switch yet.
     */
    private int lastVolume=-1;

    public RecognizerListener mRecoListener = new RecognizerListener() {
        //听写结果回调接口，识别内容为多次结果的累加（去掉标点）
        public void onResult(RecognizerResult results, boolean isLast) {

            // For each entry of getWs only the first element of getCw is read, and its getW text
            // is appended unless it is one of the listed punctuation marks; entries giving 你好, 。
            // and 世界 add 你好世界.
            List<Ws> resultList =  GsonUtil.getBean(results.getResultString(),SoundResult.class).getWs();
            for (int i=0;i<resultList.size();i++){
                String result = resultList.get(i).getCw().get(0).getW();
                if(result.equals("。")||result.equals("！")||result.equals("，")||result.equals("？")||result.equals(".")||result.equals("!")||result.equals(",")||result.equals("?")){
                    continue;
                }
                mRecognizerResult = mRecognizerResult+ resultList.get(i).getCw().get(0).getW();
            }
            // On the last result, this stops recognition, delivers the accumulated text and
            // closes the dialog. onfinishListener must be set before results arrive. A last
            // result with no text shows the retry state instead.
            if (isLast && mRecognizerResult.length()==0) {
                mIat.cancel();
                mDialogImage.setImageResource(R.mipmap.icon_voice_unrecognized);
                mDialogTips.setText("语音识别失败");
                mFinishButton.setText("再试一次");
            } else if (isLast) {
                mDialogImage.setImageResource(R.drawable.gif_recognition);
                mIat.cancel();
                onfinishListener.onfinish(mRecognizerResult);
                XunfeiDialog.this.cancel();
            }
        }

        //会话发生错误回调接口
        public void onError(SpeechError error) {

            Log.v("XunfeiDialog","error");

                // Sets the same retry state as an empty last result, so the next finish tap starts
                // a new session.
                mIat.cancel();
                mDialogImage.setImageResource(R.mipmap.icon_voice_unrecognized);
                mDialogTips.setText("语音识别失败");
                mFinishButton.setText("再试一次");

             error.getPlainDescription(true);//返回文本错误信息
        }
        //开始录音
        public void onBeginOfSpeech() {
        }
        //结束录音
        public void onEndOfSpeech() {
            // Recognition results can still arrive after the end of speech. An empty last result
            // shows the retry state in onResult.
        }
        //扩展用接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            Log.v("XunfeiDialog","eventType:"+eventType+"arg1"+arg1+"arg2obj"+obj);
        }
        //音量变化时切换录音动画
        public void onVolumeChanged(int volume) {

            // The animation switches only when the volume moves by more than 3 and crosses 15. For
            // example, going from 10 to 18 switches to the animation for volumes above 15, while
            // going from 14 to 16 changes nothing.
            if (StrictMath.abs(volume-lastVolume) > 3&&(volume>15&&lastVolume<15||lastVolume>15&&volume<15)){
                mDialogTips.setText("正在录音");
                if(15>volume&&volume>0){
                    mDialogImage.setImageResource(R.drawable.gif_voice_recognition_xiao);
                }else if(15<volume){
                    mDialogImage.setImageResource(R.drawable.gif_voice_recognition_da);
                }
                lastVolume=volume;

            }else if (lastVolume==-1&&volume>0){

                // With no earlier switch, only volumes 1 to 15 reach this branch, since louder
                // ones take the branch above. Volumes 1 to 14 pick the quiet animation, and
                // exactly 15 sets only the text, though lastVolume still takes it.
                if(15>volume&&volume>0){
                    mDialogImage.setImageResource(R.drawable.gif_voice_recognition_xiao);
                }else if(15<volume){
                    mDialogImage.setImageResource(R.drawable.gif_voice_recognition_da);
                }
                mDialogTips.setText("正在录音");
                lastVolume=volume;
            }
        }
    };



    /**
     * Creates the recognizer for Mandarin dictation, then starts a session and cancels it if it is
     * listening. No session is left running after construction, and showDialog starts the first
     * real one.
     */
    public void initXunFei(){
        mIat= SpeechRecognizer.createRecognizer(context,  null);
        mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin ");
        mIat.startListening(mRecoListener);
        Log.v("XunfeiDialog","mIat.isListening():  "+mIat.isListening());
        if (mIat.isListening()) {
            mIat.cancel();
        }
    }
}
