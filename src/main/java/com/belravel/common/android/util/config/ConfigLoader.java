/*
 * Reads named raw XML resources into Node trees once and keeps them in a process-wide map, taking
 * the context from BaseConfig.getContext. Only a successful parse is stored: a missing context, a
 * missing resource or an unreadable document yields a fresh empty node on each call, so a later
 * call can still load the document once the context or the resource is there.
 */
package com.belravel.common.android.util.config;

import android.content.Context;
import android.content.res.Resources;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named configuration documents of the league screens ("problem_reporting_config", ...): the
 * bundled raw XML resource of that name, read once. A name with no resource gives an empty node.
 */
public final class ConfigLoader {
    private static final Map<String, Node> LOADED = new ConcurrentHashMap<>();

    private ConfigLoader() {
    }

    /** Never null: an empty node named {@code name} when there is no such configuration. */
    public static Node retrieveConfig(String name) {
        Node known = LOADED.get(name);
        if (known != null) {
            return known;
        }
        Node config = null;
        Context context = BaseConfig.getContext();
        if (context != null) {
            int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            if (id != 0) {
                try {
                    config = NodeFactory.nodeFromRawXmlResource(context, id);
                } catch (Resources.NotFoundException | IllegalArgumentException e) {
                    DLog.e("Unreadable configuration " + name, e);
                }
            }
        }
        if (config == null) {
            return new Node(name);
        }
        LOADED.put(name, config);
        return config;
    }
}
