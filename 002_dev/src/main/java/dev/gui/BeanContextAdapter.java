package dev.gui;

import dev.beans.BeanContextBase;

/**
 * Bean context which hands the setup and release of its resources to its owner.
 */
class BeanContextAdapter extends BeanContextBase
{
	final ResourceOwner owner;


	BeanContextAdapter(ResourceOwner o)
	{
		super();
		owner = o;
	}


	@Override
  protected void initializeBeanContextResources()
	{
		owner.initializeResources();
	}


	@Override
  protected void releaseBeanContextResources()
	{
		owner.releaseResources();
	}
}
