/*
 * Runs a touch game that turns multi-finger touches on the main layout into three percentage
 * scores and their average. Start resets the counters and arms a start timeout. While capture
 * runs, onTouch counts each extra-finger press, times it with a countdown scored on a Gaussian
 * curve, and sums finger speeds from a VelocityTracker. A lift with no new press within the pause
 * window ends capture. A background thread then computes the scores, and a handler on the UI
 * thread dismisses the progress dialog and shows the results with a banner ad. The timer
 * callbacks, the touch listener and the analysis thread all share state through instance fields.
 */
package com.calberex.games.kisstest;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Acts as its own touch listener for the main layout, so onTouch receives every event on the
 * background.
 */
public class MainActivity extends Activity implements View.OnTouchListener {

    private Button _startButton;
    private TextView _pasionText;
    private TextView _romanticText;
    private TextView _expText;
    private TextView _totalText;
    private LinearLayout _resultLayout;
    private RelativeLayout _mainLayout;
    private LinearLayout _adLayout;

    private AdView banner;
    private AdRequest.Builder _adRequestBuilder;

    private CountDownTimer _kissTimer;
    private CountDownTimer _pauseTimer;
    private CountDownTimer _startTimeout;

    private ProgressDialog _bussyDialog;

    /**
     * Set by a Start click and cleared by the start timeout, the pause timer or Back; onTouch
     * consumes and scores events only while it is true.
     */
    private boolean _running;
    private int _pasion;
    private int _romantic;
    private int _exp;
    private int _total;
    private Toast _exitToast;

    private int _kissTimeScore;//puntuacion base de tiempo
    /**
     * Sum of the _kissTimeScore values taken at each extra-finger lift; analizeData divides it by
     * _kissCounter to get an average time score from 0 to 100.
     */
    private int _kissTimeScoreTotal;
    /**
     * Counts ACTION_POINTER_DOWN events, which are second and later fingers; a single finger alone
     * never adds to it.
     */
    private int _kissCounter;

    /**
     * Obtained lazily on a pointer press or move, and released on ACTION_CANCEL.
     */
    private VelocityTracker vTracker = null;
    /**
     * Sum of per-move speeds in pixels per second; analizeData averages it over
     * _kissVelocityCounter.
     */
    private int _kissVelocityTotal;
    private int _kissVelocityCounter;

    private Button _changeButton;
    private boolean female;
    private Context _context;
    /**
     * Lets loadAd request an ad only once, the first time results are shown.
     */
    private boolean loadAd;

    //Constantes
    private int TIMEOUT = 5000;
    private int MAX_TIME = 5000;
    /**
     * Milliseconds allowed after a finger lift before capture ends and analysis starts; a new
     * press cancels the countdown.
     */
    private int MAX_PAUSE = 2000;
    private int VALUE_KISS_TIME = 100;
    /**
     * Elapsed milliseconds that earn the full time score; the kiss timer runs for twice this
     * value, 10000 ms.
     */
    private int OPTIMAL_TIME = 5000;
    private int VALUE_KISS_VELOCITY = 100;
    /**
     * Speed cap in pixels per second; averages above it are clamped, and all three speed curves
     * are scaled from it.
     */
    private int MAX_VELOCITY = 280;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_main);

        //layout principal
        _mainLayout = findViewById(R.id.mainLayout);
        _mainLayout.setOnTouchListener(this);

        //Layout de resultado
        _pasionText = findViewById(R.id.textView1);
        _romanticText = findViewById(R.id.textView2);
        _expText = findViewById(R.id.textView3);
        _totalText = findViewById(R.id.total);
        _resultLayout = findViewById(R.id.resultLayout);

        // One builder is reused for each request; the banner sits in the ad layout, which stays
        // hidden until results are shown.
        _adRequestBuilder = new AdRequest.Builder();
        banner = new AdView(this);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId("YOUR_AD_UNIT_ID");
        _adLayout = findViewById(R.id.addmob);
        _adLayout.setVisibility(View.GONE);
        _adLayout.addView(banner);


        // Built once so that onKeyDown can check whether this same toast is still on screen.
        _exitToast = Toast.makeText(getApplicationContext(), R.string.pushExit, Toast.LENGTH_SHORT);

        _startButton = findViewById(R.id.start_button);
        _startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _running = true;
                _resultLayout.setVisibility(View.GONE);
                _startButton.setVisibility(View.GONE);
                _adLayout.setVisibility(View.GONE);
                // _changeButton is assigned further down in onCreate, which finishes before any
                // click can arrive.
                _changeButton.setVisibility(View.GONE);
                startCapture();
            }
        });

        //Inizializa en modo mujer
        female = true;
        // The female flag only selects the background; no scoring code reads it.
        _mainLayout.setBackgroundResource(R.drawable.female);
        _changeButton = findViewById(R.id.change_button);
        _changeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (female) {
                    female = false;
                    _mainLayout.setBackgroundResource(R.drawable.man);
                } else {
                    female = true;
                    _mainLayout.setBackgroundResource(R.drawable.female);
                }
            }
        });

        _resultLayout.setVisibility(View.GONE);

        _running = false;
        _pasion = 0;
        _romantic = 0;
        _exp = 0;
        _total = 0;

        _kissTimeScore = 0;
        _kissTimeScoreTotal = 0;
        _kissCounter = 0;
        _kissVelocityTotal = 0;
        _kissVelocityCounter = 0;

        _context = this;

        loadAd = true;

        //Crear los temporizadores de arranque, de pausa y de beso
        createTimers();

    }

    /**
     * Se llama cuando se reinicia la aplicación desde pausa
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.resume();
    }

    /**
     * Se llama cuando se pausa la aplicación
     */
    @Override
    public void onPause() {
        banner.pause();
        super.onPause();
    }


    /**
     * Se llama antes de eliminar la actividad
     */
    @Override
    public void onDestroy() {
        // Releases the banner and stops the pause timer, whose analysis dialog needs this window.
        banner.destroy();
        _pauseTimer.cancel();
        super.onDestroy();
    }

    /**
     * The flag makes repeated result screens keep the first loaded banner instead of issuing new
     * requests.
     */
    private void loadAd() {
        if (loadAd) {
            banner.loadAd(_adRequestBuilder.build());
            loadAd = false;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // Back exits only while the exit toast is on screen, so it takes two presses. During
        // capture it stops capture and its start and pause timers instead.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (_exitToast.getView().isShown())
                result = super.onKeyDown(keyCode, event);
            else if (_running) {
                // Cancelling both timers stops a pending timeout toast or analysis from firing
                // after Back has ended capture.
                _startTimeout.cancel();
                _pauseTimer.cancel();
                stopCapture();
                _startButton.setVisibility(View.VISIBLE);
                _changeButton.setVisibility(View.VISIBLE);
            } else
                _exitToast.show();
        } else {
            result = super.onKeyDown(keyCode, event);
        }


        return result;
    }

    /**
     * Zeroes every score and counter so that each run starts fresh, then arms the start timeout.
     * onTouch cancels that timeout on the first touch; without a touch it restores the buttons
     * after TIMEOUT ms.
     */
    private void startCapture() {

        _startTimeout.start();
        _pasion = 0;
        _romantic = 0;
        _exp = 0;
        _total = 0;

        _kissTimeScore = 0;
        _kissTimeScoreTotal = 0;
        _kissCounter = 0;
        _kissVelocityTotal = 0;
        _kissVelocityCounter = 0;
        _running = true;

    }

    private void stopCapture() {
        _running = false;
    }

    private void startAnalysis() {
        // The indeterminate, non-cancelable dialog stays up until the AnalysisThread handler
        // dismisses it.
        _bussyDialog = ProgressDialog.show(_context, null, getString(R.string.analyzing), true, false);
        new AnalysisThread().start();
    }

    private void showResults() {
        // Reached from the analysis handler on the UI thread after analizeData has filled the four
        // scores.
        loadAd();
        _pasionText.setText(getString(R.string.value1) + " " + Integer.toString(_pasion) + "%");
        _romanticText.setText(getString(R.string.value2) + " " + Integer.toString(_romantic) + "%");
        _expText.setText(getString(R.string.value3) + " " + Integer.toString(_exp) + "%");
        _totalText.setText(Integer.toString(_total) + "%");

        _resultLayout.setVisibility(View.VISIBLE);
        _startButton.setVisibility(View.VISIBLE);
        _changeButton.setVisibility(View.VISIBLE);
        _adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean result;
        // Assigns and tests in one step: events are consumed only while running, and otherwise
        // passed on.
        if (result = _running) {    //Si está activado lo proceso el evento directamente
            //Parar timer de arranque para no producir timeout
            _startTimeout.cancel();
            switch (event.getActionMasked()) {
                // Each extra-finger press counts one kiss, halts the pause countdown, and restarts
                // the kiss timer so elapsed time starts again from zero.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    //Paro el timer de pausa de movimiento
                    _kissCounter++;
                    _pauseTimer.cancel();
                    //Arranco el timer para calcular el tiempo usando la curva de Gauss
                    _kissTimer.start();
                    if (vTracker == null) {
                        vTracker = VelocityTracker.obtain();
                    } else {
                        vTracker.clear();
                    }
                    vTracker.addMovement(event);

                    break;
                }
                // The lift adds whatever the timer's latest tick left in _kissTimeScore. For
                // example, a lift near 5000 ms after the press adds about 100, and a lift after
                // the timer has finished adds 0.
                case MotionEvent.ACTION_POINTER_UP: {
                    //Reseteo el timer de fin de beso
                    _pauseTimer.start();
                    //Paro el timer de cálculo de puntos
                    _kissTimer.cancel();
                    //Recoger puntuación
                    _kissTimeScoreTotal += _kissTimeScore;
                    //Calcular velocidad
                    vTracker.addMovement(event);
                    vTracker.computeCurrentVelocity(1000);
                    break;
                }

                // Each move event adds one speed sample in pixels per second, because the velocity
                // units are per 1000 ms.
                case MotionEvent.ACTION_MOVE:
                    if (vTracker == null) {
                        vTracker = VelocityTracker.obtain();
                    }
                    vTracker.addMovement(event);
                    vTracker.computeCurrentVelocity(1000);
                    _kissVelocityTotal += calculateVelocity(vTracker.getXVelocity(), vTracker.getYVelocity());
                    _kissVelocityCounter++;
                    break;

                // The tracker is returned and nulled, so the next press or move obtains a new one.
                case MotionEvent.ACTION_CANCEL:
                    if (vTracker != null) {
                        vTracker.recycle();
                        vTracker = null;
                    }
                    break;

                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Speed magnitude, floored to an int; for example, velocities (3, 4) give 5.
     */
    private int calculateVelocity(float x, float y) {
        return (int) (Math.floor(Math.sqrt((x * x) + (y * y))));
    }


	/*
	 * Show an event in the LogCat view, for debugging
	 */
	private void dumpEvent(MotionEvent event) {
		// The array is indexed by the masked action code, and the log line lists each pointer's
		// index, id and integer coordinates.
		String names[] = { "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" ,
				"POINTER_DOWN" , "POINTER_UP" , "7?" , "8?" , "9?" };
		StringBuilder sb = new StringBuilder();
		int action = event.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		sb.append("event ACTION_" ).append(names[actionCode]);
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN
				|| actionCode == MotionEvent.ACTION_POINTER_UP) {
			sb.append("(pid " ).append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			sb.append(")" );
		}
		sb.append("[" );
		for (int i = 0; i < event.getPointerCount(); i++) {
			sb.append("#" ).append(i);
			sb.append("(pid " ).append(event.getPointerId(i));
			sb.append(")=" ).append((int) event.getX(i));
			sb.append("," ).append((int) event.getY(i));
			if (i + 1 < event.getPointerCount()) {
				sb.append(";" );
			}
		}
		sb.append("]" );
		Log.d("INFO", sb.toString() );
	}//fin de dumpEvent

    /*
     * Métodos privados
     */

    private void createTimers(){
        // Waits TIMEOUT ms for a first touch after Start; on finish it stops capture and restores
        // the buttons without running analysis.
        _startTimeout = new CountDownTimer(TIMEOUT,1000){

            @Override
            public void onTick(long arg0) {}

            @Override
            public void onFinish() {
                Toast.makeText(getApplicationContext(), R.string.timeout, Toast.LENGTH_LONG).show();
                stopCapture();
                _startButton.setVisibility(View.VISIBLE);
                _changeButton.setVisibility(View.VISIBLE);
            }
        };

        // Restarted on every extra-finger lift; finishing means no new press came within MAX_PAUSE
        // ms, which ends the run and starts analysis.
        _pauseTimer = new CountDownTimer(MAX_PAUSE,1000) {
            @Override
            public void onTick(long arg0) {
            }

            @Override
            public void onFinish() {
                //Cuando termina el movimiento paro de recoger los datos y analizo la informacion
                stopCapture();
                startAnalysis();
            }
        };

        // Ticks every 200 ms over 10000 ms, and each tick rewrites _kissTimeScore from the elapsed
        // time. On finish the score becomes 0, so a kiss lifted after 10 s scores nothing.
        _kissTimer = new CountDownTimer(OPTIMAL_TIME * 2,200){
            @Override
            public void onTick(long millisUntilFinished) {
                //El segundo parametro limita el tiempo evaluado en la campana de Gauss
                _kissTimeScore = funGauss(OPTIMAL_TIME,(OPTIMAL_TIME * 2),VALUE_KISS_TIME,(OPTIMAL_TIME * 2 - millisUntilFinished));
            }
            @Override
            public void onFinish() {
                _kissTimeScore = 0;
            }
        } ;
    }

    /**
     * Runs on the analysis thread. A zero counter leaves its average at 0, yet a zero speed still
     * scores on the romantic curve: romanticScore at 0 gives floor(100*e^-0.125)=88, worth 52.8
     * after the 0.6 weight.
     */
    private void analizeData() {
        int kissVelocity = 0;
        int kissTime = 0;
        if (_kissVelocityCounter > 0) kissVelocity = _kissVelocityTotal / _kissVelocityCounter;
        if (_kissCounter > 0) kissTime = _kissTimeScoreTotal / _kissCounter;

        calculatePassionScore(kissVelocity, kissTime);
        calculateRomanticScore(kissVelocity, kissTime);
        calculateExpScore(kissVelocity, kissTime);
        calculateTotalScore();
    }

    private void calculatePassionScore(int kissVelocity, int kissTime) {
        // Both parts range from 0 to 100, so the 40/60 mix does too; for example, time 100 and
        // speed 245 give 40 + 60 = 100.
        _pasion = (int) ((kissTime * 0.40) + passionScore(MAX_VELOCITY, VALUE_KISS_VELOCITY, kissVelocity) * 0.60);
    }

    private void calculateRomanticScore(int kissVelocity, int kissTime) {
        _romantic = (int) ((kissTime * 0.40) + romanticScore(MAX_VELOCITY, VALUE_KISS_VELOCITY, kissVelocity) * 0.60);
    }

    private void calculateExpScore(int kissVelocity, int kissTime) {
        //Para los expertos sólo se tiene en cuenta el factor velocidad
        _exp = expScore(MAX_VELOCITY, VALUE_KISS_VELOCITY, kissVelocity);
    }

    private void calculateTotalScore(){
        // Integer division truncates; for example, 100, 60 and 0 give 53.
        _total = (_pasion + _romantic + _exp) / 3;
    }

    /**
     * Gaussian of the elapsed time, centered on centro with sigma centro/4, with time clamped at
     * max. With 5000, 10000 and 100, an elapsed 5000 gives 100, and 2500 or 7500 gives
     * floor(100*e^-2)=13.
     */
    private int funGauss(int centro, int max, int max_score, long currentTime){
        long time;
        if (currentTime > max) time = max; else time = currentTime;
        double sigma = centro/4.0;
        double score = max_score * Math.pow(Math.E,-((time-centro)*(time-centro))/(2*sigma*sigma));
        return (int) Math.floor(score);
    }

    /**
     * Peaks at max/8 with sigma max/4. For max 280, a speed of 35 gives 100 and 105 gives
     * floor(100*e^-0.5)=60, so slow motion scores highest.
     */
    private int romanticScore(int max, int max_score, int kissVelocity){
        long speed;
        if (kissVelocity > max) speed = max; else speed = kissVelocity;
        double sigma = max/4.0;
        double centro = max/8.0;
        double score = max_score * Math.pow(Math.E,-((speed-centro)*(speed-centro))/(2*sigma*sigma));
        return (int) Math.floor(score);
    }

    /**
     * Peaks at seven eighths of max, which is 245 for 280, with sigma 70; the clamped speed 280
     * gives floor(100*e^-0.125)=88.
     */
    private int passionScore(int max, int max_score, int kissVelocity){
        long speed;
        if (kissVelocity > max) speed = max; else speed = kissVelocity;
        double sigma = max/4.0;
        double centro = max - max/8.0;
        double score = max_score * Math.pow(Math.E,-((speed-centro)*(speed-centro))/(2*sigma*sigma));
        return (int) Math.floor(score);
    }

    /**
     * A narrower curve, with sigma 35, centered at 140 for max 280: speeds of 105 or 175 give 60,
     * and 0 gives floor(100*e^-8)=0.
     */
    private int expScore(int max, int max_score, int kissVelocity){
        long speed;
        if (kissVelocity > max) speed = max; else speed = kissVelocity;
        double sigma = max/8.0;
        double centro = max/2.0;
        double score = max_score * Math.pow(Math.E,-((speed-centro)*(speed-centro))/(2*sigma*sigma));
        return (int) Math.floor(score);
    }


	/*
	 * Clase de análisis
	 */
    private class AnalysisThread extends Thread {

        public AnalysisThread() {
        }

        @Override
        public void run() {
            // Scoring runs off the UI thread while the dialog shows; the empty message only
            // signals that it has finished.
            analizeData();
            handler.sendMessage(new Message());
        }

        /**
         * This initializer runs during construction on the thread that calls startAnalysis. That
         * is the UI thread, through the pause timer created in onCreate, so handleMessage runs
         * there and may update views.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                _bussyDialog.dismiss();
                showResults();
            }
        };
    }
}
