/*
 * Logs each entity that Hibernate inserts. Spring creates the bean and calls register with the
 * EntityManagerFactory. Register reaches Hibernate's listener registry and adds the bean for
 * post-insert events, and Hibernate then calls onPostInsert after each insert.
 */
package com.jallebex.gnservice.persistence.eventlisteners;

import javax.persistence.EntityManagerFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventType;
import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostInsertEventListener;
import org.hibernate.persister.entity.EntityPersister;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InsertEventListener implements PostInsertEventListener {
	
	public static final InsertEventListener INSTANCE = new InsertEventListener();
	
	public static final Logger log = LogManager.getLogger(InsertEventListener.class);
	

	/**
	 * Registers this bean with Hibernate, so that it hears every insert.
	 */
	@Autowired
	public void register(EntityManagerFactory entityManagerFactory) {
		// Unwrapping to the Hibernate session factory is what exposes the service registry.
		// appendListeners places this listener after any already registered for POST_INSERT.
		entityManagerFactory.unwrap(SessionFactoryImplementor.class).getServiceRegistry()
				.getService(EventListenerRegistry.class).appendListeners(EventType.POST_INSERT, this);
	}

	@Override
	public void onPostInsert(PostInsertEvent event) throws HibernateException {
		
		Object entity = event.getEntity();
		
		// Concatenation calls the entity's toString, which none of the entity classes here
		// override.
		log.info("************ On Post Insert ************ " + entity);

	}

	@Override
	public boolean requiresPostCommitHanding(EntityPersister persister) {
		// False lets the listener run when the insert is flushed, rather than waiting for the
		// transaction to commit.
		return false;
	}

}
