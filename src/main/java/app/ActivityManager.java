/*
 * Tracks every activity of the process through lifecycle callbacks on one shared instance. Created
 * activities are appended to a list and removed when destroyed, while a counter rises on each
 * start and falls on each stop. Queries and finish calls read the list under the instance lock,
 * the same lock the create and destroy callbacks take. Nothing is tracked until init has
 * registered the instance with an Application.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in start order and counts the started ones, so callers can
 * tell whether the app is in the foreground and reach or finish an activity by class name.
 * Registered once through {@link #init(Application)}.
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks
{
	private static final ActivityManager instance = new ActivityManager();
	
	/**
	 * Kept in creation order, so the last element is the most recently created activity still
	 * alive.
	 */
	private final List<Activity> activities = new ArrayList<>();
	private Application application;
	private int startedCount;
	
	private ActivityManager()
	{
	}
	
	public static ActivityManager getInstance()
	{
		return instance;
	}
	
	public synchronized void init( @NonNull Application application )
	{
		// Compares by identity. Calling again with the same Application does nothing, so callbacks
		// are never registered twice for it.
		if( this.application != application )
		{
			// a new Application is a new process: start tracking afresh
			activities.clear();
			startedCount = 0;
			this.application = application;
			application.registerActivityLifecycleCallbacks( this );
		}
	}
	
	@Nullable
	public Application getApplication()
	{
		return application;
	}
	
	public boolean isAppForeground()
	{
		return startedCount > 0;
	}
	
	/**
	 * The most recently created activity still alive, or null.
	 */
	@Nullable
	public synchronized Activity getTopActivity()
	{
		return activities.isEmpty() ? null : activities.get( activities.size() - 1 );
	}
	
	/**
	 * The top activity, else the application.
	 */
	@Nullable
	public Context currentContext()
	{
		Activity top = getTopActivity();
		// Null only when init has not run and no activity is tracked.
		return top != null ? top : application;
	}
	
	@Nullable
	public synchronized Activity getActivity( String className )
	{
		for( Activity activity : activities )
		{
			// Matches the exact runtime class name, so a subclass does not match its parent's
			// name. The first match in creation order is returned.
			if( activity.getClass().getName().equals( className ) )
			{
				return activity;
			}
		}
		return null;
	}
	
	public synchronized void finishActivity( String className )
	{
		// Iterates over a copy, so the list can change during the loop without a
		// ConcurrentModificationException.
		for( Activity activity : new ArrayList<>( activities ) )
		{
			if( activity.getClass().getName().equals( className ) )
			{
				activity.finish();
			}
		}
	}
	
	public synchronized void finishAllWithout( String className )
	{
		for( Activity activity : new ArrayList<>( activities ) )
		{
			// A null or unknown name matches no activity, so every tracked activity is finished.
			if( !activity.getClass().getName().equals( className ) )
			{
				activity.finish();
			}
		}
	}
	
	@Override
	public synchronized void onActivityCreated( @NonNull Activity activity, @Nullable Bundle savedInstanceState )
	{
		activities.add( activity );
	}
	
	@Override
	public void onActivityStarted( @NonNull Activity activity )
	{
		startedCount++;
	}
	
	@Override
	public void onActivityResumed( @NonNull Activity activity )
	{
	}
	
	@Override
	public void onActivityPaused( @NonNull Activity activity )
	{
	}
	
	@Override
	public void onActivityStopped( @NonNull Activity activity )
	{
		// The guard keeps the count from going negative, for example when a stop arrives for a
		// start that happened before init.
		if( startedCount > 0 )
		{
			startedCount--;
		}
	}
	
	@Override
	public void onActivitySaveInstanceState( @NonNull Activity activity, @NonNull Bundle outState )
	{
	}
	
	@Override
	public synchronized void onActivityDestroyed( @NonNull Activity activity )
	{
		activities.remove( activity );
	}
}
