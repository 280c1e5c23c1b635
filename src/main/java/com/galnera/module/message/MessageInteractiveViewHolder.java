/*
 * Chooses a renderer class for each message by template_id, creates one instance per id on first
 * use, and keeps it in a cache map supplied from outside. setData attaches that renderer to this
 * row, gives it the title the adapter returns for the template, and then hands it the message; an
 * id with no registered class is only logged. setListener and setBinderMaps must both be called
 * before setData, because it dereferences the maps and the listener.
 */
package com.galnera.module.message;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.component.viewholder.DataBindable;
import com.galnera.module.messagebox.bean.Message;
import com.galnera.utils.DebugLog;

import java.util.Map;

public class MessageInteractiveViewHolder extends BaseViewHolder implements DataBindable<Message> {

    private MessageInteractiveAdapter                                        listener;
    private Map<String, AbstractMessageInteractiveViewBinder>                binderCache;
    private Map<String, Class<? extends AbstractMessageInteractiveViewBinder>> binderClasses;

    public MessageInteractiveViewHolder(View view) {
        super(view);

    }

    /**
     * A cached instance is returned as is; otherwise one is made through the no-argument
     * constructor and cached. An unregistered id returns null. A reflection failure is printed and
     * also returns null, so the next call for that id tries again.
     */
    private AbstractMessageInteractiveViewBinder getOrCreateBinder(String templateId) {
        AbstractMessageInteractiveViewBinder binder = binderCache.get(templateId);
      if (binder == null) {
        try {
          Class<? extends AbstractMessageInteractiveViewBinder> binderClass = binderClasses.get(templateId);
          if (binderClass == null) {
            return binder;
          }
          binder = binderClass.newInstance();
          binderCache.put(templateId, binder);
        } catch (InstantiationException| IllegalAccessException e) {
          e.printStackTrace();
        }
      }

        return binder;
    }

    @Override
    public void setData(Message message) {
        AbstractMessageInteractiveViewBinder binder = getOrCreateBinder(message.template_id);
        if (binder != null) {
            // attachView must come first. The title must be set before setData because
            // bindContent reads it. setListener must have been called.
            binder.attachView(itemView);
            binder.setTemplateTitle(listener.getTitleText(message.template_id));
            binder.setData(message);
        } else {
            DebugLog.logError("msgdev", "找不到对应的viewBinder，template_id = " + message.template_id);
        }
    }

    void setListener(MessageInteractiveAdapter listener) {
        this.listener = listener;
    }

    void setBinderMaps(Map<String, AbstractMessageInteractiveViewBinder>  binderCache, Map<String, Class<? extends AbstractMessageInteractiveViewBinder>>     binderClasses) {
        this.binderCache = binderCache;
        this.binderClasses = binderClasses;
    }
}
