/*
 * Implements the route history DAO on a RoomDatabase. The constructor builds the insert adapter,
 * the delete-by-id adapter and the shared delete-by-user statement once, and the methods reuse
 * them. Writes run on the calling thread inside their own transaction, which is ended in finally
 * so an exception rolls it back. The list query runs once on the caller's thread. observeHistory
 * instead hands a query to Room's invalidation tracker, which reruns it whenever the routehistory
 * table changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import xyz.talvenor.liddhe.data.entity.RouteHistory;

@SuppressWarnings( {"unchecked", "deprecation"} )
public final class RouteHistoryDaoImpl implements RouteHistoryDao
{
	public final RoomDatabase database;
	
	public final EntityInsertionAdapter<RouteHistory> insertAdapter;
	
	public final EntityDeletionOrUpdateAdapter<RouteHistory> deleteAdapter;
	
	public final SharedSQLiteStatement deleteStatement;
	
	public RouteHistoryDaoImpl( RoomDatabase database )
	{
		this.database = database;
		this.insertAdapter = new RouteHistoryInsertAdapter( database );
		this.deleteAdapter = new RouteHistoryDeleteAdapter( database );
		this.deleteStatement = new DeleteByUserIdStatement( database );
	}
	
	// Returns no converter classes, because every column is read and bound as a primitive or a
	// String.
	public static List<Class<?>> getRequiredConverters()
	{
		return Collections.emptyList();
	}
	
	@Override
	public LiveData<List<RouteHistory>> observeHistory( final String userId )
	{
		final String _sql = "select * from routehistory where userId = ? order by time desc";
		// The statement is acquired and bound once and then reused for every rerun of the LiveData
		// query, so it is released only in finalize below, not after each call.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire( _sql, 1 );
		int _argIndex = 1;
		// A null userId binds SQL NULL, and since userId = NULL is never true, the query then
		// yields an empty list.
		if( userId == null )
		{
			_statement.bindNull( _argIndex );
		}
		else
		{
			_statement.bindString( _argIndex, userId );
		}
		// The LiveData is tied to the routehistory table: each time Room invalidates that table
		// while the LiveData is active, call() runs again and posts a fresh list. The false flag
		// means the query is not wrapped in a transaction.
		return database.getInvalidationTracker().createLiveData( new String[]{"routehistory"}, false,
				new Callable<List<RouteHistory>>()
				{
					@Override
					public void finalize()
					{
						// Returns the pooled query to Room once the callable is collected, since
						// the same statement serves every rerun.
						_statement.release();
					}
					
					@Override
					public List<RouteHistory> call() throws Exception
					{
						final Cursor _cursor = DBUtil.query( database, _statement, false, null );
						try
						{
							// Column positions are looked up by name, so the mapping does not
							// depend on column order; a missing column makes getColumnIndexOrThrow
							// throw.
							final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow( _cursor, "id" );
							final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow( _cursor, "userId" );
							final int _cursorIndexOfXName = CursorUtil.getColumnIndexOrThrow( _cursor, "xName" );
							final int _cursorIndexOfXLat = CursorUtil.getColumnIndexOrThrow( _cursor, "xLat" );
							final int _cursorIndexOfXLng = CursorUtil.getColumnIndexOrThrow( _cursor, "xLng" );
							final int _cursorIndexOfYName = CursorUtil.getColumnIndexOrThrow( _cursor, "yName" );
							final int _cursorIndexOfYLat = CursorUtil.getColumnIndexOrThrow( _cursor, "yLat" );
							final int _cursorIndexOfYLng = CursorUtil.getColumnIndexOrThrow( _cursor, "yLng" );
							final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow( _cursor, "time" );
							// Presized to the row count; no matching rows gives an empty list,
							// never null.
							final List<RouteHistory> _result = new ArrayList<RouteHistory>( _cursor.getCount() );
							while( _cursor.moveToNext() )
							{
								final RouteHistory _item;
								_item = new RouteHistory();
								final int _tmpId;
								_tmpId = _cursor.getInt( _cursorIndexOfId );
								_item.setId( _tmpId );
								final String _tmpUserId;
								// Text columns are null-checked so that a NULL cell becomes a null
								// field; numeric columns are read directly.
								if( _cursor.isNull( _cursorIndexOfUserId ) )
								{
									_tmpUserId = null;
								}
								else
								{
									_tmpUserId = _cursor.getString( _cursorIndexOfUserId );
								}
								_item.setUserId( _tmpUserId );
								final String _tmpXName;
								if( _cursor.isNull( _cursorIndexOfXName ) )
								{
									_tmpXName = null;
								}
								else
								{
									_tmpXName = _cursor.getString( _cursorIndexOfXName );
								}
								_item.setXName( _tmpXName );
								final double _tmpXLat;
								_tmpXLat = _cursor.getDouble( _cursorIndexOfXLat );
								_item.setXLat( _tmpXLat );
								final double _tmpXLng;
								_tmpXLng = _cursor.getDouble( _cursorIndexOfXLng );
								_item.setXLng( _tmpXLng );
								final String _tmpYName;
								if( _cursor.isNull( _cursorIndexOfYName ) )
								{
									_tmpYName = null;
								}
								else
								{
									_tmpYName = _cursor.getString( _cursorIndexOfYName );
								}
								_item.setYName( _tmpYName );
								final double _tmpYLat;
								_tmpYLat = _cursor.getDouble( _cursorIndexOfYLat );
								_item.setYLat( _tmpYLat );
								final double _tmpYLng;
								_tmpYLng = _cursor.getDouble( _cursorIndexOfYLng );
								_item.setYLng( _tmpYLng );
								final long _tmpTime;
								_tmpTime = _cursor.getLong( _cursorIndexOfTime );
								_item.setTime( _tmpTime );
								_result.add( _item );
							}
							return _result;
						}
						finally
						{
							// Closing in finally frees the cursor even if mapping a row throws.
							_cursor.close();
						}
					}
				} );
	}
	
	@Override
	public void deleteByUserId( final String userId )
	{
		// Room's guard that this blocking call is not made from inside a suspending transaction.
		database.assertNotSuspendingTransaction();
		// Takes the shared prepared delete statement; if another thread holds it, Room hands out a
		// new one instead.
		final SupportSQLiteStatement _stmt = deleteStatement.acquire();
		int _argIndex = 1;
		if( userId == null )
		{
			_stmt.bindNull( _argIndex );
		}
		else
		{
			_stmt.bindString( _argIndex, userId );
		}
		// The argument is bound before the transaction starts; the delete runs inside the
		// transaction, so a failure leaves no partial delete.
		database.beginTransaction();
		try
		{
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
			// Releasing after the transaction ends returns the statement for the next call, even
			// when the delete threw.
			deleteStatement.release( _stmt );
		}
	}
	
	@Override
	public void insert( final RouteHistory t )
	{
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try
		{
			// With INSERT OR REPLACE, an entity whose id matches an existing row overwrites that
			// row.
			insertAdapter.insert( t );
			database.setTransactionSuccessful();
		}
		finally
		{
			// If setTransactionSuccessful was not reached, ending the transaction rolls back the
			// insert.
			database.endTransaction();
		}
	}
	
	@Override
	public List<RouteHistory> getHistoryByNames( final String userId, final String xName, final String yName )
	{
		final String _sql =
				"select * from routehistory where userId = ? and xName = ? and yName = ? order by time desc";
		// Three placeholders are bound in the order userId, xName, yName; a null in any of them
		// binds NULL, which matches no row.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire( _sql, 3 );
		int _argIndex = 1;
		if( userId == null )
		{
			_statement.bindNull( _argIndex );
		}
		else
		{
			_statement.bindString( _argIndex, userId );
		}
		_argIndex = 2;
		if( xName == null )
		{
			_statement.bindNull( _argIndex );
		}
		else
		{
			_statement.bindString( _argIndex, xName );
		}
		_argIndex = 3;
		if( yName == null )
		{
			_statement.bindNull( _argIndex );
		}
		else
		{
			_statement.bindString( _argIndex, yName );
		}
		database.assertNotSuspendingTransaction();
		// Runs synchronously on the caller's thread, unlike observeHistory.
		final Cursor _cursor = DBUtil.query( database, _statement, false, null );
		try
		{
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow( _cursor, "id" );
			final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow( _cursor, "userId" );
			final int _cursorIndexOfXName = CursorUtil.getColumnIndexOrThrow( _cursor, "xName" );
			final int _cursorIndexOfXLat = CursorUtil.getColumnIndexOrThrow( _cursor, "xLat" );
			final int _cursorIndexOfXLng = CursorUtil.getColumnIndexOrThrow( _cursor, "xLng" );
			final int _cursorIndexOfYName = CursorUtil.getColumnIndexOrThrow( _cursor, "yName" );
			final int _cursorIndexOfYLat = CursorUtil.getColumnIndexOrThrow( _cursor, "yLat" );
			final int _cursorIndexOfYLng = CursorUtil.getColumnIndexOrThrow( _cursor, "yLng" );
			final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow( _cursor, "time" );
			final List<RouteHistory> _result = new ArrayList<RouteHistory>( _cursor.getCount() );
			while( _cursor.moveToNext() )
			{
				final RouteHistory _item;
				_item = new RouteHistory();
				final int _tmpId;
				_tmpId = _cursor.getInt( _cursorIndexOfId );
				_item.setId( _tmpId );
				final String _tmpUserId;
				if( _cursor.isNull( _cursorIndexOfUserId ) )
				{
					_tmpUserId = null;
				}
				else
				{
					_tmpUserId = _cursor.getString( _cursorIndexOfUserId );
				}
				_item.setUserId( _tmpUserId );
				final String _tmpXName;
				if( _cursor.isNull( _cursorIndexOfXName ) )
				{
					_tmpXName = null;
				}
				else
				{
					_tmpXName = _cursor.getString( _cursorIndexOfXName );
				}
				_item.setXName( _tmpXName );
				final double _tmpXLat;
				_tmpXLat = _cursor.getDouble( _cursorIndexOfXLat );
				_item.setXLat( _tmpXLat );
				final double _tmpXLng;
				_tmpXLng = _cursor.getDouble( _cursorIndexOfXLng );
				_item.setXLng( _tmpXLng );
				final String _tmpYName;
				if( _cursor.isNull( _cursorIndexOfYName ) )
				{
					_tmpYName = null;
				}
				else
				{
					_tmpYName = _cursor.getString( _cursorIndexOfYName );
				}
				_item.setYName( _tmpYName );
				final double _tmpYLat;
				_tmpYLat = _cursor.getDouble( _cursorIndexOfYLat );
				_item.setYLat( _tmpYLat );
				final double _tmpYLng;
				_tmpYLng = _cursor.getDouble( _cursorIndexOfYLng );
				_item.setYLng( _tmpYLng );
				final long _tmpTime;
				_tmpTime = _cursor.getLong( _cursorIndexOfTime );
				_item.setTime( _tmpTime );
				_result.add( _item );
			}
			return _result;
		}
		finally
		{
			_cursor.close();
			// Both the cursor and the pooled statement are freed here, because this query is used
			// only once.
			_statement.release();
		}
	}
	
	@Override
	public void delete( final RouteHistory t )
	{
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try
		{
			// The delete adapter binds only the id, so just the row with that id is removed and
			// the entity's other fields are ignored.
			deleteAdapter.handle( t );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}
}
