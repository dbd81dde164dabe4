/*
 * Binds the ContactBean and MessageBean DAOs to one database session. The constructor clones each
 * DAO's config from the shared map and gives the clone this session's identity-scope type. It then
 * creates each DAO and registers it under its entity class. clear empties both identity caches.
 */
package com.zennolio.usee.module_work.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contactBeanDaoConfig;
    private final DaoConfig messageBeanDaoConfig;

    private final ContactBeanDao contactBeanDao;
    private final MessageBeanDao messageBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing the map's config;
        // the map must hold an entry for each DAO class, or this dereferences null.
        contactBeanDaoConfig = daoConfigMap.get(ContactBeanDao.class).clone();
        contactBeanDaoConfig.initIdentityScope(type);

        messageBeanDaoConfig = daoConfigMap.get(MessageBeanDao.class).clone();
        messageBeanDaoConfig.initIdentityScope(type);

        contactBeanDao = new ContactBeanDao(contactBeanDaoConfig, this);
        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);

        registerDao(ContactBean.class, contactBeanDao);
        registerDao(MessageBean.class, messageBeanDao);
    }

    /**
     * Only drops cached entity instances from both identity scopes; database rows are untouched.
     */
    public void clear() {
        contactBeanDaoConfig.clearIdentityScope();
        messageBeanDaoConfig.clearIdentityScope();
    }

    public ContactBeanDao getContactBeanDao() {
        return contactBeanDao;
    }

    public MessageBeanDao getMessageBeanDao() {
        return messageBeanDao;
    }

}
