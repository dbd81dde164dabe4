/*
 * Keeps one shared list of intercepted gifts, picked by id from the catalog that GiftManager
 * holds. add rejects ids already present and ids the loaded catalog lacks, and fails while the
 * catalog is not yet loaded, since that first call only starts a fetch. Entries are the catalog's
 * own Gift objects, and getAllInterceptGift returns the live list, so outside changes affect this
 * state.
 */
package com.zennolio.usee.module_work.manager;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.Gift;

import java.util.ArrayList;
import java.util.List;

public class InterceptGiftManager {
    private static volatile InterceptGiftManager manager;
    private List<Gift> gifts = new ArrayList<>();

    /**
     * Double-checked locking with a volatile field, so threads that skip the lock see a fully
     * built instance.
     */
    public static InterceptGiftManager getInstance(){
        if(manager == null){
            synchronized (InterceptGiftManager.class){
                if(manager == null){
                    manager = new InterceptGiftManager();
                }
            }
        }
        return manager;
    }

    public boolean add(int id){
        for(Gift gift : gifts){
            if(gift.getId() == id){
                return false;
            }
        }
        // The context passed here matters only if GiftManager has not been created yet.
        List<Gift> allGifts = GiftManager.getGiftManager(AppStatus.getIns()).getGiftList();
        // gift data not loaded yet
        if(allGifts == null){
            return false;
        }
        boolean isAdd = false;
        for(Gift gift : allGifts){
            if(gift.getId() == id){
                // Stores the first catalog match for the id, the shared object rather than a copy.
                isAdd = gifts.add(gift);
                break;
            }
        }
        return isAdd;
    }

    /**
     * Removes the single entry with this id and returns it, or null when none matches.
     */
    public Gift remove(int id){
        List<Gift> GiftC = gifts;
        int num = GiftC.size();
        for(int i = 0 ; i < GiftC.size() ; i++){
            Gift gift = GiftC.get(i);
            if(gift.getId() == id){
               return GiftC.remove(i);
            }
        }
        return null;
    }

    public List<Gift> getAllInterceptGift(){
        return gifts;
    }

    public Gift findGift(int id){
        for(Gift gift : gifts){
            if(gift.getId() == id){
                return gift;
            }
        }
        return null;
    }

    public void clear(){
        gifts.clear();
    }
}
