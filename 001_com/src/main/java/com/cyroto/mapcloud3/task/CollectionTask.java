/*
 * Holds the points of one geometry being collected as an application-wide singleton, with undo and
 * redo; CollectOnTime and CollectOnDistance call addPoint. Undo moves points from pointStack to
 * mUndoRecords, and redo moves them back. Adding a point drops the redo history. Changes post a
 * PointCountChangeEvent and, except on submit, a FeatureModifyEventArgs carrying the live point
 * list on the application bus. submit writes the points as a feature through FeatureEditorHelper
 * and empties both stacks on success.
 */
package com.cyroto.mapcloud3.task;

import android.support.annotation.Nullable;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IFeatureFieldsMap;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaItemInitException;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaOverLengthException;
import com.cyroto.mapcloud3.contants.ConstBaiduOverLayutilKey;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.event.PointCountChangeEvent;
import com.cyroto.mapcloud3.event.workspace.FeatureModifyEventArgs;
import com.cyroto.mapcloud3.ui.mapview.Enum.OverLayType;
import com.cyroto.mapcloud3.workspace.FeatureEditorHelper;

import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class CollectionTask {
    /**
     * Points in the order they were added. getPointInfoList hands out this same Stack, not a copy,
     * so receivers of posted events see later changes.
     */
    private Stack<GnssInfo> pointStack = new Stack<>();
	/**
	 * Points removed by undo, with the most recent on top. It is emptied when a point is added, on
	 * submit and on clear.
	 */
	private Stack<GnssInfo> mUndoRecords = new Stack<>();
	private GeometryType type = GeometryType.POINT;

    /**
     * The type is set before clear, so any DELETE event posted by clear already carries the new
     * type.
     */
    public synchronized void start(GeometryType type){
    	try{
	        this.type = type;
	        clear();
    	}catch(Exception ex){
    		L.printException(ex);
    	}
    }

	public synchronized boolean submit(DBHelper db, ILayerVector layerVector, IFeatureFieldsMap fields, List<GnssInfo> infoList)
			throws NullProjectException,
			SubmitToWorkSpaceException, FeatureMediaItemInitException,
			FeatureMediaOverLengthException {
		// An id of -1 is treated as failure and raised as SubmitToWorkSpaceException; in that case
		// both stacks keep their points.
		long id = FeatureEditorHelper.AddFeature(layerVector, fields, db, infoList);

		if (id == -1) {
			throw new SubmitToWorkSpaceException();

		} else {
			pointStack.clear();
			mUndoRecords.clear();
			// Posted after clearing, so the count is 0. Unlike clear, no FeatureModifyEventArgs is
			// sent here.
			MapCloudApplication.BUS.post(new PointCountChangeEvent(getPointCount()));
		}

		return true;
	}

    public synchronized void clear(){
    	int num = pointStack.size();
        pointStack.clear();
        mUndoRecords.clear();
        // Events are posted only if there were points; the DELETE event then carries the now-empty
        // list.
        if (num > 0){
	        MapCloudApplication.BUS.post(new PointCountChangeEvent(getPointCount()));
	        MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.COLLECTION,
					FeatureModifyEventArgs.ModifyAction.DELETE,
					ConstBaiduOverLayutilKey.TEMP_OVERLAY_ADDED, -1L, type, getPointInfoList()));
        }
    }
    
    /**
     * Drops only the redo history. The point count does not change but is posted again when any
     * records were dropped.
     */
    public synchronized void clearUndoRecords(){
    	int num = mUndoRecords.size();
    	mUndoRecords.clear();
    	
    	if (num > 0){
			MapCloudApplication.BUS.post(new PointCountChangeEvent(getPointCount()));
			MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.COLLECTION,
					FeatureModifyEventArgs.ModifyAction.DELETE,
					ConstBaiduOverLayutilKey.TEMP_OVERLAY_ADDED, -1L, type, getPointInfoList()));
		}
    }

    public synchronized void undo(){
    	try{
	    	int num = pointStack.size();
	    	// On an empty pointStack, pop throws EmptyStackException, which is caught below, so
	    	// undo then changes nothing and posts nothing.
	    	mUndoRecords.push(pointStack.pop());
	    	
	    	if (num > 0){
		        MapCloudApplication.BUS.post(new PointCountChangeEvent(getPointCount()));
		        MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.COLLECTION,
						FeatureModifyEventArgs.ModifyAction.EDIT,
						ConstBaiduOverLayutilKey.TEMP_OVERLAY_ADDED, -1L, type, getPointInfoList()));
	    	}
    	}catch(EmptyStackException ex){
    		// nothing to undo
    	}
    }
    
    public synchronized void redo(){
    	try{
    		if (!mUndoRecords.isEmpty()) {
    			pointStack.push(mUndoRecords.pop());
		        MapCloudApplication.BUS.post(new PointCountChangeEvent(getPointCount()));
		        MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.COLLECTION,
						FeatureModifyEventArgs.ModifyAction.EDIT,
						ConstBaiduOverLayutilKey.TEMP_OVERLAY_ADDED, -1L, type, getPointInfoList()));
		    }
    	}catch(EmptyStackException ex){
    		L.printException(ex);
    	}
    }
    
    /**
     * Pops the last undone point first, which restores the order from before the undos. For A,B,C
     * undone twice, B then C are pushed back, giving A,B,C. One pair of events is posted for the
     * whole batch.
     */
    public synchronized void redoAllRecord(){
    	try{
    		if (!mUndoRecords.isEmpty()) {
    			while(!mUndoRecords.isEmpty()){
    				pointStack.add(mUndoRecords.pop());
    			}
    			
				MapCloudApplication.BUS.post(new PointCountChangeEvent(getPointCount()));
				MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.COLLECTION,
						FeatureModifyEventArgs.ModifyAction.EDIT,
						ConstBaiduOverLayutilKey.TEMP_OVERLAY_ADDED, -1L, type, getPointInfoList()));
		    }
    	}catch(EmptyStackException ex){
    		L.printException(ex);
    	}
    }

    /**
     * For POINT geometry only one point is kept, so each call replaces the previous one. The first
     * point posts ADD and later ones post EDIT; for POINT the size is always 1, so ADD is always
     * posted.
     */
    public synchronized void addPoint(GnssInfo location){
    	try{
	    	if(type == GeometryType.POINT){
	            pointStack.clear();
	        }
	
	        pointStack.push(location);

			if (!mUndoRecords.isEmpty()) {
				mUndoRecords.clear();
			}

	        MapCloudApplication.BUS.post(new PointCountChangeEvent(getPointCount()));
	        if (pointStack.size() > 1){
		        MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.COLLECTION,
						FeatureModifyEventArgs.ModifyAction.EDIT,
						ConstBaiduOverLayutilKey.TEMP_OVERLAY_ADDED, -1L, type, getPointInfoList()));
	        }else{
	        	MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.COLLECTION,
						FeatureModifyEventArgs.ModifyAction.ADD,
						ConstBaiduOverLayutilKey.TEMP_OVERLAY_ADDED, -1L, type, getPointInfoList()));
	        }
    	}catch(Exception ex){
    		L.printException(ex);
    	}
    }

    public List<GnssInfo> getPointInfoList(){
        return pointStack;
    }

    public GeometryType getTaskType(){
        return this.type;
    }

    public boolean isEmpty(){
        return pointStack.isEmpty();
    }

    public int getPointCount(){
        return  pointStack.size();
    }
    
    public int getUndoHistoryCount(){
    	return mUndoRecords.size();
    }

    /**
     * These are inner, non-static classes, so each instance needs an enclosing CollectionTask.
     */
    public class SubmitToWorkSpaceException extends Exception{ }

    public class NullProjectException extends Exception{ }

    
	/**
	 * Returns null for an index past the end; a negative index makes Stack.get throw.
	 */
	public final @Nullable GnssInfo get(int index) {
		return (index >= pointStack.size()) ? null : pointStack.get(index);
	}

}
