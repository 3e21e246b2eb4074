/*
 * Starts Android share sheets. Each method fills an ACTION_SEND or ACTION_SEND_MULTIPLE intent
 * with a MIME type and either stream URIs or text, then passes it to startChooser. startChooser
 * adds the permission and task flags and launches a chooser. The methods that look up MediaStore
 * URIs give up silently when no URI is found, so the caller gets no sign that nothing was shown.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils
{
	public static void shareFile( @NonNull Context context, @NonNull String prompt, @NonNull File file )
	{
		Intent intent = new Intent( Intent.ACTION_SEND );
		// The MIME type is worked out from the path by FileUtils; shareFileWithType below takes it
		// from the caller instead.
		String mimeType = FileUtils.getMimeType( context, file.getAbsolutePath() );
		intent.setType( mimeType );
		Uri uri = FileUtils.getUriForFile( file, context );
		intent.putExtra( Intent.EXTRA_STREAM, uri );
		startChooser( context, intent, prompt, true );
	}
	
	public static void shareFileWithType( @NonNull Context context, @NonNull String prompt, @NonNull File file,
			@NonNull String type )
	{
		Intent intent = new Intent( Intent.ACTION_SEND );
		intent.setType( type );
		Uri uri = FileUtils.getUriForFile( file, context );
		intent.putExtra( Intent.EXTRA_STREAM, uri );
		startChooser( context, intent, prompt, true );
	}
	
	public static void shareImage( @NonNull Context context, @NonNull String prompt, @NonNull Uri uri )
	{
		Intent intent = new Intent( Intent.ACTION_SEND );
		intent.setType( "image/*" );
		intent.putExtra( Intent.EXTRA_STREAM, uri );
		
		startChooser( context, intent, prompt, true );
	}
	
	@Deprecated
	public static void shareImageFile( @NonNull Context context, @NonNull String title, @NonNull File file )
	{
		Intent intent = new Intent( Intent.ACTION_SEND );
		intent.setType( "image/*" );
		// When no URI is returned, no chooser is opened.
		Uri uri = FileUtils.getMediaStoreUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file );
		if( uri != null )
		{
			intent.putExtra( Intent.EXTRA_STREAM, uri );
			startChooser( context, intent, title, true );
		}
	}
	
	@Deprecated
	public static void shareImages( @NonNull Context context, @NonNull String prompt, @NonNull List<File> images )
	{
		Intent intent = new Intent( Intent.ACTION_SEND_MULTIPLE );
		intent.setType( "image/*" );
		ArrayList<Uri> uris = new ArrayList<>();
		
		// Files with no MediaStore URI are skipped; with three files of which one has no URI, the
		// chooser gets two, and with none found nothing opens.
		for( File f : images )
		{
			Uri uri = FileUtils.getMediaStoreUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, f );
			if( uri != null )
			{
				uris.add( uri );
			}
		}
		
		if( uris.size() > 0 )
		{
			intent.putParcelableArrayListExtra( Intent.EXTRA_STREAM, uris );
			startChooser( context, intent, prompt, true );
		}
	}
	
	public static void shareImageUris( @NonNull Context context, @NonNull String prompt, @NonNull ArrayList<Uri> uris )
	{
		Intent intent = new Intent( Intent.ACTION_SEND_MULTIPLE );
		intent.setType( "image/*" );
		// An empty list opens no chooser.
		if( uris.size() > 0 )
		{
			intent.putParcelableArrayListExtra( Intent.EXTRA_STREAM, uris );
			startChooser( context, intent, prompt, true );
		}
	}
	
	public static void shareText( @NonNull Context context, @NonNull String prompt, @NonNull String text )
	{
		Intent intent = new Intent( Intent.ACTION_SEND );
		intent.setType( "text/plain" );
		intent.putExtra( Intent.EXTRA_TEXT, text );
		// No read grant is requested, since only text is shared and there is no URI to read.
		startChooser( context, intent, prompt, false );
	}
	
	
	public static void shareVideo( @NonNull Context context, @NonNull String prompt, @NonNull Uri uri )
	{
		Intent intent = new Intent( Intent.ACTION_SEND );
		intent.setType( "video/*" );
		intent.putExtra( Intent.EXTRA_STREAM, uri );
		
		startChooser( context, intent, prompt, true );
	}
	
	
	@Deprecated
	public static void shareVideoFile( @NonNull Context context, @NonNull String title, @NonNull File file )
	{
		Intent intent = new Intent( Intent.ACTION_SEND );
		intent.setType( "video/*" );
		final Uri uri = FileUtils.getMediaStoreUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file );
		if( uri != null )
		{
			intent.putExtra( Intent.EXTRA_STREAM, uri );
			startChooser( context, intent, title, true );
		}
	}
	
	
	/**
	 * 启动选择器，自定义分享
	 *
	 * @param context     上下文
	 * @param intent      意图
	 * @param message     提示
	 * @param isGrantRead 是否需要授权
	 */
	public static void startChooser( Context context, Intent intent, String message, boolean isGrantRead )
	{
		if( isGrantRead )
		{
			// Lets the receiving app read the content URI placed in EXTRA_STREAM.
			intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
		}
		// Starting an activity from a context that is not an Activity, such as an Application or
		// Service, needs FLAG_ACTIVITY_NEW_TASK.
		if( !( context instanceof Activity ) )
		{
			intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		}
		Intent chooser = Intent.createChooser( intent, message );
		// Copies only the NEW_TASK bit to the chooser. From an Application context with
		// isGrantRead true, the inner intent carries GRANT_READ and NEW_TASK, and the chooser gets
		// just NEW_TASK.
		chooser.addFlags( intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK );
		context.startActivity( chooser );
	}
	
}
