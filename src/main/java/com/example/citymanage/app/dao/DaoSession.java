/*
 * Builds the GJQuestion DAO from the master's config map and registers it, so both
 * getGJQuestionDao and the session's entity-based calls reach the same instance.
 */
package com.example.citymanage.app.dao;

import com.example.citymanage.app.data.entity.GJQuestion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of DAOs, written in the shape greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final GJQuestionDao gJQuestionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope, set on the next line, leaves
        // the master's shared config unchanged.
        DaoConfig gJQuestionDaoConfig = daoConfigMap.get(GJQuestionDao.class).clone();
        gJQuestionDaoConfig.initIdentityScope(type);

        gJQuestionDao = new GJQuestionDao(gJQuestionDaoConfig, this);

        registerDao(GJQuestion.class, gJQuestionDao);
    }

    public GJQuestionDao getGJQuestionDao() {
        return gJQuestionDao;
    }

}
