/*
 * Chains several MatchSource implementations behind one. find asks each registered source in the
 * order added, keeps the latest non-null answer and ends the search on a found result. A shared
 * instance is created on first request and seeded with a primary and a secondary source.
 */
package com.jp.app.mpd;

import java.util.ArrayList;
import java.util.List;

public class CompositeMatchSource implements MatchSource {
	protected List<MatchSource> sources=new ArrayList<MatchSource>();	
	protected static CompositeMatchSource instance=null;
	
	@Override
	public MatchResult find(String filename) {
        MatchResult result=null;
        {
        	int i=MatchResult.counter;
			for (MatchSource source : sources) {
				MatchResult r = source.find(filename);
				if (r != null) {
					result=r;
					if (r.getFound() && i==0) break;
				}
				if (i!=0) break;
			}
        }
        // When every source returns null, the answer is a Text match marked found.
        return (result!=null)?result:(new MatchResult(MatchType.Text, true));
	}
	
	public void addSource(MatchSource source) {		
		sources.add(source);	
	}
	public void removeSource(MatchSource source) {
		sources.remove(source);
	}
	public static MatchSource getInstance() {
		if (instance==null) {			
			instance=new CompositeMatchSource();
			instance.addSource(new PrimaryMatchSource());
			instance.addSource(new SecondaryMatchSource());
		}
		return instance;
	}
}
