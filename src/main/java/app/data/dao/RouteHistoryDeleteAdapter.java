package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import xyz.talvenor.liddhe.data.entity.RouteHistory;

/**
 * Deletes a stored route by its id alone.
 */
public class RouteHistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<RouteHistory>
{
	
	/**
	 * Creates an EntityDeletionOrUpdateAdapter for the entity of type T.
	 *
	 * @param database The database to insert entities.
	 */
	public RouteHistoryDeleteAdapter( final RouteHistoryDaoImpl daoImpl, RoomDatabase database )
	{
		super( database );
	}
	
	@Override
	public void bind( SupportSQLiteStatement stmt, RouteHistory value )
	{
		// Only the id is bound. A copy with outdated other fields still deletes the stored row.
		stmt.bindLong( 1, value.getId() );
	}
	
	@Override
	public String createQuery()
	{
		return "DELETE FROM `RouteHistory` WHERE `id` = ?";
	}
	
	public RouteHistoryDeleteAdapter( RoomDatabase database )
	{
		super( database );
	}
}
