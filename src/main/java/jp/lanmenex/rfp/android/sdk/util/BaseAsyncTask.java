/*
 * Wraps an Android AsyncTask by composition. Each wrapper owns one InnerTask that forwards
 * framework callbacks to the wrapper's hooks, and the wrapper's public methods delegate to that
 * task. Subclasses implement doInBackground and override other hooks as needed. execute runs on
 * RFP.RFPFixedThreadPool instead of AsyncTask's default executor.
 */
package jp.lanmenex.rfp.android.sdk.util;

import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.lanmenex.rfp.android.sdk.RFP;

public abstract class BaseAsyncTask<Params, Progress, Result> {
    /**
     * Static nested class, so it reaches the wrapper only through mWrapper. AsyncTask runs
     * doInBackground on a worker thread and the other callbacks on the main thread.
     */
    private static class InnerTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
        private BaseAsyncTask<Params, Progress, Result> mWrapper;

        InnerTask(BaseAsyncTask<Params, Progress, Result> wrapper) {
            super();
            mWrapper = wrapper;
        }

        @Override
        protected Result doInBackground(Params... params) {
            return mWrapper.doInBackground(params);
        }

        @Override
        protected void onPreExecute() {
            mWrapper.onPreExecute();
        }

        @Override
        protected void onPostExecute(Result result) {
            mWrapper.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Progress... values) {
            mWrapper.onProgressUpdate(values);
        }

        /**
         * AsyncTask calls this after a cancelled run. Because it is overridden here, the wrapper's
         * no-argument onCancelled runs only if the wrapper's onCancelled(Result) calls it.
         */
        @Override
        protected void onCancelled(Result result) {
            mWrapper.onCancelled(result);
        }

        @Override
        protected void onCancelled() {
            mWrapper.onCancelled();
        }

        /**
         * Lets the wrapper reach AsyncTask's protected publishProgress.
         */
        void callPublishProgress(Progress... values) {
            publishProgress(values);
        }

    }

    /**
     * Created once per wrapper, so as with any AsyncTask, a second execute throws
     * IllegalStateException.
     */
    private InnerTask<Params, Progress, Result> mTask = new InnerTask<Params, Progress, Result>(this);

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return mTask.cancel(mayInterruptIfRunning);
    }

    protected final void publishProgress(Progress... values) {
        mTask.callPublishProgress(values);
    }

    protected void onCancelled() {
        // nop
    }

    protected void onCancelled(Result result) {
        // nop
    }

    protected void onPostExecute(Result result) {
        // nop
    }

    protected void onPreExecute() {
        // nop
    }

    protected void onProgressUpdate(Progress... values) {
        // nop
    }

    protected abstract Result doInBackground(Params... params);

    public BaseAsyncTask<Params, Progress, Result> execute(Params... params) {
        mTask.executeOnExecutor(RFP.RFPFixedThreadPool, params);
        return this;
    }

    public BaseAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        mTask.executeOnExecutor(exec, params);
        return this;
    }

    public Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return mTask.get(timeout, unit);
    }

    public Result get() throws InterruptedException, ExecutionException {
        return mTask.get();
    }

    public AsyncTask.Status getStatus() {
        return mTask.getStatus();
    }

    public boolean isCancelled() {
        return mTask.isCancelled();
    }

}
