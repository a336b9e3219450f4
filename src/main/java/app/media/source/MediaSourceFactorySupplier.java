/*
 * Supplies a media source factory on demand by calling DefaultMediaSourceFactory.h with the stored
 * class and data source factory.
 */
package app.media.source;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier
{
	public final int kind;
	public final Class clazz;
	public final DataSource.Factory factory;

	public MediaSourceFactorySupplier(Class clazz, DataSource.Factory factory, int kind)
	{
		this.kind=kind;
		this.clazz=clazz;
		this.factory=factory;
	}

	@Override
	public Object get()
	{
		// Every kind, including values other than 0 and 1, reaches the same call with the same
		// arguments, so kind does not change the result.
		switch(this.kind) 
		{
			case 0:
				return DefaultMediaSourceFactory.h(clazz, factory);
			case 1:
				return DefaultMediaSourceFactory.h(clazz, factory);
			default:
				return DefaultMediaSourceFactory.h(clazz, factory);
		}
	}
}
