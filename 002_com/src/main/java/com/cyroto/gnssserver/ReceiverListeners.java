/*
 * Fans out receiver events from the service's event bus to every remote client that has registered
 * an IReceiverListener. A single lazily built instance registers itself with GnssService.BUS when
 * it is constructed. From then on the bus hands each posted event to the onEventBackgroundThread
 * overload whose parameter type matches it. Every overload runs the same steps: lock the shared
 * RemoteCallbackList, open a broadcast, call one listener method per registered client with data
 * read from the event (sometimes wrapped in a small value object first), log any failure and
 * always close the broadcast. Clients join and leave at any time through register and unregister.
 */
package com.cyroto.gnssserver;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.gnss.data.receiver.Baudrate;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.ModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.PowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.WorkWay;
import com.cyroto.gnssserver.gnss.event.error.GetCmdUpdateErrorEventArgs;
import com.cyroto.gnssserver.gnss.event.error.UpdateFileRecordParamsErrorEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBaseParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBasePositionDifferenceEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBasePositionEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBasePositionListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBattteyLifeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCORSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCSDDialStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCSDInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetComBaudrateEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetEBubbleInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetExpireDateEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordAutoStartEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGNSSElevmaskEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGNSSPDopMaskEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGPRSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGPRSLoginMdlEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGPRSStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGnssDopsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetIODataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetIOEnableEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetMagnetometerInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemAutoDialEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemAutoDialParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemAutoPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemBandModeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemCommunicationModeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemDialStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemPowerStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemSignalEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetNMEAOutputListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetPosDataFrequencyEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetPositionExEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioAutoPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioChannelListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioPowerStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetReceiverInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRegCodeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSatelliteConstellationsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSatelliteInfosEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSatelliteUsedNumsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSourceTableEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetTransmissionInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIAutoPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.ChcGetDiffDataTipEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.ChcGetGeoidModelInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.ChcGetProjectionInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.ChcGetTransformInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.GGADataEventArgs;
import com.cyroto.log.logger.L;

public class ReceiverListeners {
	
	/**
	 * Holds the single instance. It stays null until the first getInstance call, which is also the
	 * moment the bus starts delivering events to this class.
	 */
	private static ReceiverListeners instance;
	
	/**
	 * Private, so getInstance is the only way to build one. Registering here means the bus can
	 * call the handlers below as soon as the instance exists, and no handler runs before that.
	 */
	private ReceiverListeners() {
		GnssService.BUS.register(this);
	}
	
	/**
	 * Returns the shared instance, creating it on first use. The unlocked null check skips the
	 * lock once the instance exists. The second check inside the lock stops two threads that both
	 * saw null from each building one, which would register two objects with the bus and deliver
	 * every event twice.
	 */
	public static ReceiverListeners getInstance(){
		if (instance == null) {
			synchronized (ReceiverListeners.class) {
				if (instance == null) {
					instance = new ReceiverListeners();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Registry of remote clients shared by every handler. RemoteCallbackList keys entries by each
	 * client's binder, drops clients whose process dies and takes a snapshot at beginBroadcast. It
	 * is also the object every handler locks on to keep broadcasts from overlapping.
	 */
	final RemoteCallbackList<IReceiverListener> mReceiverListeners = 
			new RemoteCallbackList<IReceiverListener>();

	/**
	 * Adds a client and ignores null rather than passing it on. Registering a client whose binder
	 * is already present leaves a single entry for it. A client added while a broadcast is running
	 * is first seen by the next broadcast, because the running one works from its snapshot.
	 */
	public void register(IReceiverListener listener) {
		if(listener != null)
			mReceiverListeners.register(listener);
	}
	
	/**
	 * Removes a client and ignores null. Removing one that was never registered leaves the list
	 * unchanged. A client removed during a broadcast can still be called by that broadcast, since
	 * its snapshot was taken before the removal.
	 */
	public void unregister(IReceiverListener listener) {
		if(listener != null)
			mReceiverListeners.unregister(listener);
	}
	
	//--------------------------------------------------------接收机主动信息----------------------------------------------
		public void onEventBackgroundThread(CHCGetSatelliteConstellationsEventArgs args){
	        // RemoteCallbackList allows only one broadcast at a time and throws
	        // IllegalStateException if beginBroadcast is called again before finishBroadcast. The
	        // bus may run these handlers on more than one background thread, so each handler holds
	        // this lock for its whole broadcast. Because the lock is held while listeners are
	        // called, the handlers in this class run one after another, and a listener call that
	        // is slow to return delays all of them.
	        synchronized (mReceiverListeners) {
	            try {
	                // Takes a snapshot of the registered clients and returns its size. With no
	                // clients n is 0, the loop is skipped, and finishBroadcast still runs in the
	                // finally block.
	                int n = mReceiverListeners.beginBroadcast();
	                for (int i = 0; i < n; i++) {
	                    // This catch covers one client at a time, so a client whose process has
	                    // gone away is logged and the loop moves on. With three clients and the
	                    // second one dead, the first and third still receive the constellation
	                    // data.
	                    try {
	                    	mReceiverListeners.getBroadcastItem(i).getSatelliteConstellations(args.getConstellation());
	                    } catch (RemoteException e) {
							L.printException(e);
	                    }
	                }
	            } catch(Exception ex){
	            	// Any other exception ends the loop early and is only logged. This includes an
	            	// unchecked exception raised while reading the event or thrown by a listener
	            	// living in this process. Clients later in the snapshot then miss this event.
	            	L.printException(ex);
	            } finally {
	            	// Must pair with beginBroadcast on every path, including after an exception.
	            	// Otherwise the list stays in broadcast state and the next beginBroadcast in
	            	// any handler throws.
	            	mReceiverListeners.finishBroadcast();
	            }
	        }
		}
		
		/**
		 * Forwards the satellite count from the event to every client, using the same lock,
		 * per-client catch and finally as the constellation handler above.
		 */
		public void onEventBackgroundThread(CHCGetSatelliteUsedNumsEventArgs args){
	        synchronized (mReceiverListeners) {
	            try {
	                int n = mReceiverListeners.beginBroadcast();
	                for (int i = 0; i < n; i++) {
	                    try {
	                    	mReceiverListeners.getBroadcastItem(i).getSatelliteUsedNums(args.getSatelliteNumber());
	                    } catch (RemoteException e) {
							L.printException(e);
	                    }
	                }
	            } catch(Exception ex){
	            	L.printException(ex);
	            } finally {
	            	mReceiverListeners.finishBroadcast();
	            }
	        }
		}
		
		/**
		 * Forwards the satellite info collection unchanged. args.getSatelliteInfos() is called
		 * again for each client, so every client receives whatever that getter returns at its turn
		 * in the loop.
		 */
		public void onEventBackgroundThread(CHCGetSatelliteInfosEventArgs args){
	        synchronized (mReceiverListeners) {
	            try {
	                int n = mReceiverListeners.beginBroadcast();
	                for (int i = 0; i < n; i++) {
	                    try {
	                    	mReceiverListeners.getBroadcastItem(i).getSatelliteInfos(args.getSatelliteInfos());
	                    } catch (RemoteException e) {
							L.printException(e);
	                    }
	                }
	            } catch(Exception ex){
	            	L.printException(ex);
	            } finally {
	            	mReceiverListeners.finishBroadcast();
	            }
	        }
		}
		
		/**
		 * Unlike most handlers, reads two values from the event, the position info and the course,
		 * and passes both in one listener call, so a client gets them together in the same
		 * callback.
		 */
		public void onEventBackgroundThread(CHCGetPositionExEventArgs args){
	        synchronized (mReceiverListeners) {
	            try {
	                int n = mReceiverListeners.beginBroadcast();
	                for (int i = 0; i < n; i++) {
	                    try {
	                    	mReceiverListeners.getBroadcastItem(i).getPositionEx(args.getPositionInfo(), args.getCourse());
	                    } catch (RemoteException e) {
							L.printException(e);
	                    }
	                }
	            } catch(Exception ex){
	            	L.printException(ex);
	            } finally {
	            	mReceiverListeners.finishBroadcast();
	            }
	        }
		}
		
		/**
		 * Forwards the base position read from the event to getBasePosition on each client.
		 */
		public void onEventBackgroundThread(CHCGetBasePositionEventArgs args){
	        synchronized (mReceiverListeners) {
	            try {
	                int n = mReceiverListeners.beginBroadcast();
	                for (int i = 0; i < n; i++) {
	                    try {
	                    	mReceiverListeners.getBroadcastItem(i).getBasePosition(args.getPosition());
	                    } catch (RemoteException e) {
							L.printException(e);
	                    }
	                }
	            } catch(Exception ex){
	            	L.printException(ex);
	            } finally {
	            	mReceiverListeners.finishBroadcast();
	            }
	        }
		}
		
		/**
		 * Forwards args.getInfo() to each client's getGnssDops. The event's contents are not
		 * checked here; a null from the getter is passed on as null.
		 */
		public void onEventBackgroundThread(CHCGetGnssDopsEventArgs args){
	        synchronized (mReceiverListeners) {
	            try {
	                int n = mReceiverListeners.beginBroadcast();
	                for (int i = 0; i < n; i++) {
	                    try {
	                    	mReceiverListeners.getBroadcastItem(i).getGnssDops(args.getInfo());
	                    } catch (RemoteException e) {
							L.printException(e);
	                    }
	                }
	            } catch(Exception ex){
	            	L.printException(ex);
	            } finally {
	            	mReceiverListeners.finishBroadcast();
	            }
	        }
		}
		
		/**
		 * Passes args.getBytes() straight through rather than a parsed object, so clients receive
		 * the GGA payload exactly as the event holds it.
		 */
		public void onEventBackgroundThread(GGADataEventArgs args){
	        synchronized (mReceiverListeners) {
	            try {
	                int n = mReceiverListeners.beginBroadcast();
	                for (int i = 0; i < n; i++) {
	                    try {
	                    	mReceiverListeners.getBroadcastItem(i).getGpggaData(args.getBytes());
	                    } catch (RemoteException e) {
							L.printException(e);
	                    }
	                }
	            } catch(Exception ex){
	            	L.printException(ex);
	            } finally {
	            	mReceiverListeners.finishBroadcast();
	            }
	        }
		}

		/**
		 * Sends two arguments per client: the params object as read, and a WorkWay built from
		 * args.getWorkWay().
		 */
		public void onEventBackgroundThread(CHCGetBaseParamsEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							// The WorkWay is constructed inside the loop, so each client call gets
							// a fresh object. If its constructor throws, the outer catch ends the
							// broadcast for all remaining clients.
							mReceiverListeners.getBroadcastItem(i).getBaseParams(args.getParams(),
                                                                                 new WorkWay(args.getWorkWay()));
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the value from getMbIoEnable to each client's getIoEnable.
		 */
		public void onEventBackgroundThread(CHCGetIOEnableEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getIoEnable(args.getMbIoEnable());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the list from args.getList() to each client's getIoData.
		 */
		public void onEventBackgroundThread(CHCGetIODataEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getIoData(args.getList());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the array from getChcNmeaDataArray to each client's getNmeaOutputList.
		 */
		public void onEventBackgroundThread(CHCGetNMEAOutputListEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getNmeaOutputList(args.getChcNmeaDataArray());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the PDOP mask value to each client. No range check is done here, so whatever
		 * the event carries is passed through.
		 */
		public void onEventBackgroundThread(CHCGetGNSSPDopMaskEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getGnssPdopMask(args.getPdopMask());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the elevation mask value to each client, with the same pass-through behaviour
		 * as the PDOP mask handler above.
		 */
		public void onEventBackgroundThread(CHCGetGNSSElevmaskEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getGnssElevmask(args.getElevMask());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getInfo() to each client's getEbubbleInfo.
		 */
		public void onEventBackgroundThread(CHCGetEBubbleInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getEbubbleInfo(args.getInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getInfo() to each client's getMagnetometerInfo.
		 */
		public void onEventBackgroundThread(CHCGetMagnetometerInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getMagnetometerInfo(args.getInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the list from getBaseList to each client's getBasePositionList.
		 */
		public void onEventBackgroundThread(CHCGetBasePositionListEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getBasePositionList(args.getBaseList());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the value from getDiff to each client's getBasePositionDifference.
		 */
		public void onEventBackgroundThread(CHCGetBasePositionDifferenceEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getBasePositionDifference(args.getDiff());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getData() to each client's getTransmissionInfo.
		 */
		public void onEventBackgroundThread(CHCGetTransmissionInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getTransmissionInfo(args.getData());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Wraps the value from getEnumDataFrequency in a new DataFrequency before the call. This
		 * is the same pattern the base params handler uses to build a WorkWay.
		 */
		public void onEventBackgroundThread(CHCGetPosDataFrequencyEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							// One DataFrequency is built per client, so with two clients the
							// constructor runs twice for a single event.
							mReceiverListeners.getBroadcastItem(i).getPosDataFrequency(new DataFrequency(args.getEnumDataFrequency()));
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getInfo() to each client's getReceiverInfo.
		 */
		public void onEventBackgroundThread(CHCGetReceiverInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getReceiverInfo(args.getInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the value from getRegCode to each client.
		 */
		public void onEventBackgroundThread(CHCGetRegCodeEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getRegCode(args.getRegCode());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Builds a FileRecordStatus from args.getStatue() for each client, following the same
		 * per-call wrapping as the other wrapper-based handlers.
		 */
		public void onEventBackgroundThread(CHCGetFileRecordStatusEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getFileRecordStatus(new FileRecordStatus(args.getStatue()));
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getInfo() to each client's getFileRecordParams.
		 */
		public void onEventBackgroundThread(CHCGetFileRecordParamsEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getFileRecordParams(args.getInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}
		

		/**
		 * Forwards the boolean from isAuto. Boolean getters on these events use the is prefix, as
		 * in the auto-dial and auto-power-on handlers below.
		 */
		public void onEventBackgroundThread(CHCGetFileRecordAutoStartEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getFileRecordAutoStart(args.isAuto());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Wraps the value from getEnumBaudrate in a new Baudrate for each client call.
		 */
		public void onEventBackgroundThread(CHCGetComBaudrateEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getComBaudrate(new Baudrate(args.getEnumBaudrate()));
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getDate() to each client's getExpireDate.
		 */
		public void onEventBackgroundThread(CHCGetExpireDateEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getExpireDate(args.getDate());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getBatteryLife() to the listener method getBattteyLife. The two names are
		 * spelled differently, so a search for one will not find the other.
		 */
		public void onEventBackgroundThread(CHCGetBattteyLifeEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getBattteyLife(args.getBatteryLife());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Wraps args.getMode() in a new ModemCommunicationMode for each client call.
		 */
		public void onEventBackgroundThread(CHCGetModemCommunicationModeEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getModemCommunicationMode(new ModemCommunicationMode(args.getMode()));
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the modem dial status as read, with no wrapper, unlike the modem power status
		 * handler further down.
		 */
		public void onEventBackgroundThread(CHCGetModemDialStatusEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getModemDialStatus(args.getStatus());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the CSD dial status as read to each client's getCsdDialStatus.
		 */
		public void onEventBackgroundThread(CHCGetCSDDialStatusEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getCsdDialStatus(args.getStatus());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getInfo() to each client's getCsdInfo.
		 */
		public void onEventBackgroundThread(CHCGetCSDInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getCsdInfo(args.getInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getParams() to each client's getModemAutoDialParams.
		 */
		public void onEventBackgroundThread(CHCGetModemAutoDialParamsEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getModemAutoDialParams(args.getParams());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the boolean from isAutoDial to each client.
		 */
		public void onEventBackgroundThread(CHCGetModemAutoDialEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getModemAutoDial(args.isAutoDial());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the boolean from isAutoPowerOn to each client's getModemAutoPowerOn.
		 */
		public void onEventBackgroundThread(CHCGetModemAutoPowerOnEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getModemAutoPowerOn(args.isAutoPowerOn());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Wraps the modem status in a PowerStatus. The same wrapper type is used for the WiFi
		 * status and radio power status handlers, so a change to PowerStatus affects all three
		 * callbacks.
		 */
		public void onEventBackgroundThread(CHCGetModemPowerStatusEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getModemPowerStatus(new PowerStatus(args.getStatus()));
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the boolean from isAutoPowerOn to each client's getWifiAutoPowerOn.
		 */
		public void onEventBackgroundThread(CHCGetWIFIAutoPowerOnEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getWifiAutoPowerOn(args.isAutoPowerOn());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getInfo() to each client's getWifiInfo.
		 */
		public void onEventBackgroundThread(CHCGetWIFIInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getWifiInfo(args.getInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Wraps the WiFi status in a PowerStatus, the same wrapper used for the modem and radio
		 * power status.
		 */
		public void onEventBackgroundThread(CHCGetWIFIStatusEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getWifiStatus(new PowerStatus(args.getStatus()));
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the value from getModemSignal to each client.
		 */
		public void onEventBackgroundThread(CHCGetModemSignalEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getModemSignal(args.getModemSignal());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Wraps args.getMode() in a new ModemBandMode for each client call.
		 */
		public void onEventBackgroundThread(CHCGetModemBandModeEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getModemBandMode(new ModemBandMode(args.getMode()));
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Wraps the radio status in a PowerStatus, matching the modem and WiFi status handlers.
		 */
		public void onEventBackgroundThread(CHCGetRadioPowerStatusEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getRadioPowerStatus(new PowerStatus(args.getStatus()));
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the list from getChannelList to each client's getRadioChannelList.
		 */
		public void onEventBackgroundThread(CHCGetRadioChannelListEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getRadioChannelList(args.getChannelList());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getInfo() to each client's getRadioInfo.
		 */
		public void onEventBackgroundThread(CHCGetRadioInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getRadioInfo(args.getInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the GPRS status as read, with no wrapper object.
		 */
		public void onEventBackgroundThread(CHCGetGPRSStatusEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getGprsStatus(args.getStatus());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getInfo() to each client's getGprsInfo.
		 */
		public void onEventBackgroundThread(CHCGetGPRSInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getGprsInfo(args.getInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards args.getInfo() to each client's getCorsInfo.
		 */
		public void onEventBackgroundThread(CHCGetCORSInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getCorsInfo(args.getInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the list from getDataSourceList to each client's getSourceTable.
		 */
		public void onEventBackgroundThread(CHCGetSourceTableEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getSourceTable(args.getDataSourceList());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the boolean from isAutoPowerOn to each client's getRadioAutoPowerOn.
		 */
		public void onEventBackgroundThread(CHCGetRadioAutoPowerOnEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getRadioAutoPowerOn(args.isAutoPowerOn());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards isAutoLogin to getGprsLoginMdl. The event value is a boolean, so clients learn
		 * only whether it is on or off.
		 */
		public void onEventBackgroundThread(CHCGetGPRSLoginMdlEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getGprsLoginMdl(args.isAutoLogin());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}
		
		/**
		 * Error notification with no payload. The event object is used only so the bus picks this
		 * overload, and clients get a bare UpdateFileRecordParamsError call. Listener method names
		 * in this group start with a capital letter, unlike the rest of the interface.
		 */
		public void onEventBackgroundThread(UpdateFileRecordParamsErrorEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).UpdateFileRecordParamsError();
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Another payload-free error notification. Each client gets a bare GetCmdUpdateError call,
		 * and the args object is never read.
		 */
		public void onEventBackgroundThread(GetCmdUpdateErrorEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).GetCmdUpdateError();
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Notification only. getDiffDataTip is called with no arguments, so nothing from the event
		 * reaches the clients.
		 */
		public void onEventBackgroundThread(ChcGetDiffDataTipEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getDiffDataTip();
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the value from getTransformInfo to each client.
		 */
		public void onEventBackgroundThread(ChcGetTransformInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getTransformInfo(args.getTransformInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the value from getGeoidModelInfo to each client.
		 */
		public void onEventBackgroundThread(ChcGetGeoidModelInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getGeoidModelInfo(args.getGeoidModelInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}

		/**
		 * Forwards the value from getProjectionInfo to each client, with the same lock, per-client
		 * catch and closing finishBroadcast as every handler above.
		 */
		public void onEventBackgroundThread(ChcGetProjectionInfoEventArgs args){
			synchronized (mReceiverListeners) {
				try {
					int n = mReceiverListeners.beginBroadcast();
					for (int i = 0; i < n; i++) {
						try {
							mReceiverListeners.getBroadcastItem(i).getProjectionInfo(args.getProjectionInfo());
						} catch (RemoteException e) {
							L.printException(e);
						}
					}
				} catch(Exception ex){
					L.printException(ex);
				} finally {
					mReceiverListeners.finishBroadcast();
				}
			}
		}
}
