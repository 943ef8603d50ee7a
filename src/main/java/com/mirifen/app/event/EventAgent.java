/*
 * Sends app events to the Aliyun SLS log producer through a single shared agent and client.
 * getInstance creates the one agent and, while no client exists, starts init. init fetches
 * temporary credentials from the app's API off the main thread; on the main thread it builds the
 * client in initConfig and drains the events YiLuEventTracker queued in the meantime. onEvent
 * turns an event name and its attributes, plus whatever each tracker interceptor adds, into one
 * log record and hands it to the client. Until the client exists, onEvent drops calls here, so
 * callers go through YiLuEventTracker, which queues them.
 */
package com.mirifen.app.event;

import android.app.Application;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;

import java.io.File;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventAgent {

    /**
     * Log tag shared by the agent's debug output and by the send-result callback.
     */
    public static final String TAG = "YiLuEvent";

    /**
     * Both stay null until credentials arrive and initConfig succeeds; a non-null mClient is what
     * callers check to decide between sending and queuing.
     */
    private LogProducerConfig config = null;
    private LogProducerClient mClient = null;

    /**
     * volatile so that the double-checked creation below publishes a fully built agent to other
     * threads.
     */
    private static volatile EventAgent singleton = null;

    public static EventAgent getInstance(Application application) {
        if (singleton == null) {
            synchronized (EventAgent.class) {
                if (singleton == null) {
                    singleton = new EventAgent();
                }
            }
        }

        // Runs on every call, not only the first: while the client is missing (credentials pending
        // or an earlier request failed), each call starts another credential request.
        if (singleton.getClient() == null) {
            singleton.init(application);
        }

        return singleton;
    }

    LogProducerClient getClient() {
        return mClient;
    }

    private EventAgent() {

    }

    /**
     * Builds the config and client once; later calls return early, so a second successful
     * credential response does not replace the running client.
     */
    private void initConfig(final Application application, String ak, String sk, String token) {
        if (mClient != null) {
            return;
        }
        File file = null;
        try {
            // Disk cache path under the app's private files directory, inside a yilu folder.
            file = new File(application.getFilesDir(), String.format("%s%slog_data.dat", "yilu", File.separator));
            LogUtils.v(TAG, "File——是否创建" + file.exists());
            if (!file.exists()) {
                // mkdirs creates the whole path as directories; persistence below is enabled only
                // when the path exists after this step.
                file.mkdirs();
            }
        } catch (Exception e) {
            LogUtils.v(TAG, "File——Error");
        }
        try {
            // A failure anywhere while building the config or client is only printed, which leaves
            // mClient null so the next getInstance call retries through init.
            config = new LogProducerConfig(application, "http://cn-hangzhou.log.aliyuncs.com",
                    "ch168-information", "yilu", ak, sk, token);
            config.setTopic("ch168-information");
            // Packet limits are 1024 * 1024 bytes (1 MiB) and 1024 logs; the buffer limit is 64 *
            // 1024 * 1024 bytes (64 MiB), and one thread sends.
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setConnectTimeoutSec(10);
            config.setSendTimeoutSec(10);
            config.setDestroyFlusherWaitSec(2);
            config.setDestroySenderWaitSec(2);
            config.setCompressType(1);
            config.setNtpTimeOffset(3);
            //配置最大可容忍的日志延时时间（单位：秒）
            config.setMaxLogDelayTime(86400 * 7);//7天
            //过期日志的处理策略
            config.setDropDelayLog(0);
            //是否丢弃未认证日志
            config.setDropUnauthorizedLog(0);
            //在磁盘中缓存日志，SDK 下次启动时从缓存恢复并上传
            if (file != null && file.exists()) {
                LogUtils.v(TAG, "初始化日志续点上传");
                // Disk cache bounds: 10 files of 1 MiB each and 64 * 1024 = 65536 logs.
                config.setPersistent(1);
                config.setPersistentFilePath(file.getAbsolutePath());
                config.setPersistentForceFlush(0);
                config.setPersistentMaxFileCount(10);
                config.setPersistentMaxFileSize(1024 * 1024);
                config.setPersistentMaxLogCount(64 * 1024);
            }
            // The producer calls this with each send outcome; it only logs the outcome, so nothing
            // here retries a failed send.
            LogProducerCallback mCallback = new LogProducerCallback() {
                public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
                    LogUtils.v(TAG, "日志回调" + resultCode + "    " + reqId);
                    String format = String.format("resultCode: %d, reqId: %s, errorMessage: %s, logBytes: %d, compressedBytes: %d",
                            resultCode, reqId, errorMessage, logBytes, compressedBytes);
                    Log.e(TAG, format);
                }
            };
            mClient = new LogProducerClient(config, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous: returns at once, and the client exists only after onSuccess runs; errors go to
     * the base subscriber and leave mClient null.
     */
    private void init(final Application application) {

        NetWorkUtils.getInstance().requestApi().getAliLogSts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<JSONObject>>(application) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        // Pulls the key id, secret and security token out of the response data by
                        // field name.
                        JSONObject data = jsonObjectBaseResponse.getData();
                        String access_key_id = data.getString("AccessKeyId");
                        String secret_access_key = data.getString("AccessKeySecret");
                        String sts_token = data.getString("SecurityToken");
                        LogUtils.v(TAG, "初始化");
                        initConfig(application, access_key_id, secret_access_key, sts_token);
                        // Events queued by YiLuEventTracker while the credentials were pending
                        // are sent now, oldest first.
                        while (mClient != null && !YiLuEventTracker.containerQueue.isEmpty()) {
                            // getFirst, then popQueue, so an event leaves the queue only after
                            // onEvent has handled it; the loop stops if initConfig left mClient
                            // null, which keeps the queue intact.
                            Map<String, String> queued = YiLuEventTracker.containerQueue.getFirst();
                            // The queued map already holds eventName, so that key is put both from
                            // the map and again explicitly in onEvent.
                            onEvent(queued.get("eventName"), queued);
                            YiLuEventTracker.popQueue();
                        }
                    }
                });
    }

    /**
     * Returns silently when no client exists, so events passed straight here before init completes
     * are lost, not queued.
     */
    void onEvent(String eventName, Map<String, String> attributes) {
        if (mClient == null) {
            return;
        }

        com.aliyun.sls.android.producer.Log log = new com.aliyun.sls.android.producer.Log();
        // Attributes are added first, then eventName, then interceptor extras, so an interceptor
        // entry with the same key is added last.
        if (attributes != null) {
            Set<Map.Entry<String, String>> entries = attributes.entrySet();
            for (Map.Entry<String, String> next : entries) {
                log.putContent(next.getKey(), next.getValue());
            }
        }
        log.putContent("eventName", eventName);

        if (YiLuEventTracker.sInterceptors != null) {
            for (YiLuEventTracker.Interceptor sInterceptor : YiLuEventTracker.sInterceptors) {
                Map<String, String> extra = sInterceptor.onEvent();
                // Interceptor's default onEvent returns null, which means no extra fields.
                if (extra == null) continue;
                for (Map.Entry<String, String> stringStringEntry : extra.entrySet()) {
                    log.putContent(stringStringEntry.getKey(), stringStringEntry.getValue());
                }
            }
        }
        //调用add接口上传日志
        LogProducerResult result = mClient.addLog(log);
        LogUtils.v(TAG, "日志状态" + result.isLogProducerResultOk());

    }

}
