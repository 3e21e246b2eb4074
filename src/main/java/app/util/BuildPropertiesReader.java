/*
 * Reads the system build.prop file once, at construction, into a Properties cache and answers
 * every query from that cache, so later changes to the file are not seen. The constructor and load
 * throw IOException when the file under the system root directory cannot be opened or parsed.
 */
package app.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/***********************************************************
 * Description:  读取 Android build.prop 文件
 ***********************************************************/
public class BuildPropertiesReader
{
	//缓存
	public Properties properties;
	
	/**
	 * 构造方法
	 *
	 * @throws IOException 读取build.prop文件出错
	 */
	public BuildPropertiesReader() throws IOException
	{
		properties = new Properties();
		
		//定位文件位置
		File file = new File( Environment.getRootDirectory(), "build.prop" );
		
		// Properties.load parses key=value lines and skips lines that start with # or !.
		properties.load( new FileInputStream( file ) );
	}
	
	
	public static BuildPropertiesReader load() throws IOException
	{
		return new BuildPropertiesReader();
	}
	
	
	/**
	 * @param key 指定的key
	 */
	public boolean hasKey( Object key )
	{
		return properties.containsKey( key );
	}
	
	public boolean hasValue( Object value )
	{
		return properties.containsValue( value );
	}
	
	/**
	 * entries, keys and values return views backed by the cache, so removing through them changes
	 * what the other methods report.
	 */
	public Set<Map.Entry<Object, Object>> entries()
	{
		return properties.entrySet();
	}
	
	/**
	 * @param key 指定的key
	 */
	public String getProperty( String key )
	{
		// Returns null when the key is absent.
		return properties.getProperty( key );
	}
	
	
	/**
	 * @param key          指定的key
	 * @param defaultValue 默认值
	 */
	public String getPropertyOrDefault( String key, String defaultValue )
	{
		return properties.getProperty( key, defaultValue );
	}
	
	
	public boolean isEmpty()
	{
		return properties.isEmpty();
	}
	
	
	public Set<Object> keys()
	{
		return properties.keySet();
	}
	
	public Enumeration<Object> keyEnumeration()
	{
		return properties.keys();
	}
	
	public int size()
	{
		return properties.size();
	}
	
	public Collection<Object> values()
	{
		return properties.values();
	}
	
}
