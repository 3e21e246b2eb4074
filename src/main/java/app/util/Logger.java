package app.util;

/**
 * The app's log calls under their several names; each goes to the library logger
 * ({@link com.github.lorsavan.util.Logger}), whose print level follows MKMP's log switch.
 */
public final class Logger
{
	private Logger()
	{
	}
	
	public static void d( String tag, String msg )
	{
		com.github.lorsavan.util.Logger.d( tag, msg );
	}
	
	public static void debug( String tag, String msg )
	{
		d( tag, msg );
	}
	
	public static void log( String tag, String msg )
	{
		d( tag, msg );
	}
	
	public static void f( String tag, String msg )
	{
		d( tag, msg );
	}
	
	public static void i( String tag, String msg )
	{
		com.github.lorsavan.util.Logger.i( tag, msg );
	}
	
	public static void w( String tag, String msg )
	{
		com.github.lorsavan.util.Logger.w( tag, msg );
	}
	
	public static void warn( String tag, String msg )
	{
		w( tag, msg );
	}
	
	public static void e( String tag, String msg )
	{
		com.github.lorsavan.util.Logger.e( tag, msg );
	}
	
	public static void error( String tag, String msg )
	{
		e( tag, msg );
	}
	
	public static void error( String tag, String msg, Throwable t )
	{
		com.github.lorsavan.util.Logger.e( tag, msg, t );
	}
}
