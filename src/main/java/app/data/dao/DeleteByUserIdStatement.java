package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Backs deleteByUserId. One compiled copy is reused across calls while it is free.
 */
public class DeleteByUserIdStatement extends SharedSQLiteStatement
{
	
	/**
	 * Creates an SQLite prepared statement that can be re-used.
	 * If it is used concurrently, one of them will acquire the statement and the other will
	 * create a new one.
	 * You should keep this statement around and re-use it rather than creating it each time.
	 *
	 * @param database The database to create the statement in.
	 */
	public DeleteByUserIdStatement( final RouteHistoryDaoImpl daoImpl, RoomDatabase database )
	{
		super( database );
	}
	
	@Override
	public String createQuery()
	{
		// This must stay the same SQL as the DAO's @Query. Its single placeholder is bound by the
		// caller.
		final String _query = "delete from routehistory where userId = ?";
		return _query;
	}
	
	public DeleteByUserIdStatement( RoomDatabase database )
	{
		super( database );
	}
}
