// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: a listening session
// "hears" the text of the system property iflytek.text. It runs on the main looper like the SDK's
// callbacks: begin of speech and a volume at once, the words as a partial result after 300 ms, end of
// speech after 600 ms and the closing result (isLast) after 700 ms; stopListening() ends the speech at
// once. Without the property the session reports SpeechError 10118 (no speech) instead.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static final int NO_SPEECH = 10118;
    private static final long[] STEP_DELAYS = {0, 300, 600, 700};

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private String text;
    private boolean listening;
    private int nextStep;
    private int sn;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.main.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener recognizerListener) {
        cancel();
        listener = recognizerListener;
        text = System.getProperty("iflytek.text", "").trim();
        listening = true;
        nextStep = 0;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < STEP_DELAYS.length; i++) {
            final int step = i;
            main.postAtTime(new Runnable() {
                @Override
                public void run() {
                    runStepsUpTo(step);
                }
            }, this, now + STEP_DELAYS[i]);
        }
        return 0;
    }

    public void stopListening() {
        if (!listening) {
            return;
        }
        main.removeCallbacksAndMessages(this);
        main.postAtTime(new Runnable() {
            @Override
            public void run() {
                runStepsUpTo(STEP_DELAYS.length - 1);
            }
        }, this, SystemClock.uptimeMillis());
    }

    public void cancel() {
        listening = false;
        nextStep = STEP_DELAYS.length;
        main.removeCallbacksAndMessages(this);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    public boolean isListening() {
        return listening;
    }

    private void runStepsUpTo(int last) {
        // A listener may cancel the session from inside a callback; later steps then do nothing.
        while (nextStep <= last && nextStep < STEP_DELAYS.length) {
            int step = nextStep++;
            RecognizerListener l = listener;
            switch (step) {
                case 0:
                    l.onBeginOfSpeech();
                    l.onVolumeChanged(text.isEmpty() ? 0 : 20);
                    break;
                case 1:
                    if (!text.isEmpty()) {
                        l.onResult(new RecognizerResult(result(text.split("\\s+"), false)), false);
                    }
                    break;
                case 2:
                    if (text.isEmpty()) {
                        cancel();
                        l.onError(new SpeechError(NO_SPEECH, "您好像没有说话哦."));
                    } else {
                        listening = false;
                        l.onEndOfSpeech();
                    }
                    break;
                default:
                    listening = false;
                    l.onResult(new RecognizerResult(result(new String[]{"。"}, true)), true);
                    break;
            }
        }
    }

    /** The result JSON: one ws segment per word, each with one candidate. */
    private String result(String[] words, boolean last) {
        JsonObject json = new JsonObject();
        json.addProperty("sn", ++sn);
        json.addProperty("ls", last);
        json.addProperty("bg", 0);
        json.addProperty("ed", 0);
        JsonArray ws = new JsonArray();
        for (String word : words) {
            JsonObject cw = new JsonObject();
            cw.addProperty("sc", 0.0);
            cw.addProperty("w", word);
            JsonArray cws = new JsonArray();
            cws.add(cw);
            JsonObject segment = new JsonObject();
            segment.addProperty("bg", 0);
            segment.add("cw", cws);
            ws.add(segment);
        }
        json.add("ws", ws);
        return json.toString();
    }
}
