package com.mirifen.app.utils.push;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Sends JPush alias and tag changes (JPushUtils builds them): action 1 adds tags, 2 sets the alias,
 * 3 deletes the alias (or the given tags), 4 clears all tags. Each request carries
 * its own sequence number.
 */
public class TagAliasHelper {

    private static final int ACTION_ADD = 1;
    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;
    private static final int ACTION_CLEAN = 4;

    /**
     * The last sequence number handed out; callers increment it for each request.
     */
    public static int sequence = 1;

    private static TagAliasHelper instance;

    public static synchronized TagAliasHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasHelper();
        }
        return instance;
    }

    /**
     * One alias or tag change.
     */
    public static class TagAliasBean {
        /**
         * One of the ACTION_ codes 1 to 4.
         */
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }

    /**
     * The sequence parameter, not the static field, is sent. JPush reports each result with it, so
     * replies can be matched to requests.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (context == null || bean == null) {
            return;
        }
        // isAliasAction picks the alias or the tag set of actions. An action that does not fit the
        // kind, such as 1 for an alias, does nothing.
        if (bean.isAliasAction) {
            switch (bean.action) {
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, bean.alias);
                    break;
                case ACTION_DELETE:
                    // Deleting the alias needs no value, so bean.alias is not read.
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                default:
            }
        } else {
            switch (bean.action) {
                case ACTION_ADD:
                    JPushInterface.addTags(context, sequence, bean.tags);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(context, sequence, bean.tags);
                    break;
                case ACTION_CLEAN:
                    // Clears every tag, so bean.tags is not read.
                    JPushInterface.cleanTags(context, sequence);
                    break;
                default:
            }
        }
    }
}
