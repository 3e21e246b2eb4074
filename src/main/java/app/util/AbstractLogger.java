/*
 * Base class for level-filtered logging to Android's Log. A subclass decides through isLoggable
 * whether a given level, tag and message should print. Each logging overload asks it first and
 * writes to the matching Log method only when the answer is true.
 */
package app.util;

import android.util.Log;

public abstract class AbstractLogger
{
	
	public AbstractLogger()
	{
	}
	
	public AbstractLogger( int i )
	{
	}
	
	/**
	 * Called with the Log level constant and the raw message, but not the Throwable. For example,
	 * a subclass returning level >= Log.WARN would print warn and error but drop info, debug and
	 * verbose.
	 */
	public abstract boolean isLoggable( int level, String tag, String formattedStr );
	
	public void verbose( String tag, String msg )
	{
		if( isLoggable( Log.VERBOSE, tag, msg ) )
		{
			Log.v( tag, msg );
		}
	}
	
	public void verbose( String tag, String msg, Throwable ex )
	{
		if( isLoggable( Log.VERBOSE, tag, msg ) )
		{
			Log.v( tag, msg, ex );
		}
	}
	
	public void info( String tag, String msg )
	{
		if( isLoggable( Log.INFO, tag, msg ) )
		{
			Log.i( tag, msg );
		}
	}
	
	public void info( String tag, String msg, Throwable ex )
	{
		if( isLoggable( Log.INFO, tag, msg ) )
		{
			Log.i( tag, msg, ex );
		}
	}
	
	public void error( String tag, String msg )
	{
		if( isLoggable( Log.ERROR, tag, msg ) )
		{
			Log.e( tag, msg );
		}
	}
	
	public void error( String tag, String msg, Throwable ex )
	{
		if( isLoggable( Log.ERROR, tag, msg ) )
		{
			Log.e( tag, msg, ex );
		}
	}
	
	public void debug( String tag, String msg )
	{
		if( isLoggable( Log.DEBUG, tag, msg ) )
		{
			Log.d( tag, msg );
		}
	}
	
	public void debug( String tag, String msg, Throwable ex )
	{
		if( isLoggable( Log.DEBUG, tag, msg ) )
		{
			Log.d( tag, msg, ex );
		}
	}
	
	public void warn( String tag, String msg )
	{
		if( isLoggable( Log.WARN, tag, msg ) )
		{
			Log.w( tag, msg );
		}
	}
	
	public void warn( String tag, String msg, Throwable ex )
	{
		if( isLoggable( Log.WARN, tag, msg ) )
		{
			Log.w( tag, msg, ex );
		}
	}
	
}
