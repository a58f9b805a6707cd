/*
 * Turns a contact list into frames for a device. Each contact becomes a length-prefixed name and
 * phone record. toAllCEDevData groups those records into packs of at most 220 record bytes. Each
 * pack's bytes, prefixed by a 1-based pack number and a record count, go into a CEDevData with
 * command 1 and data type 135. The single-object toCEDevData only returns an empty CEDevData, so
 * the pack list is the real output.
 */
package ce.com.cenewbluesdk.entity.k6;

import android.text.TextUtils;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class K6_SendContactPerson extends BaseData implements Serializable {
    public ArrayList<K6ContactPersonItem> item; // 通訊錄集合

    /**
     *
     * @param contactList 通訊錄集合
     */
    public K6_SendContactPerson(ArrayList<K6ContactPersonItem> contactList) {
        item = contactList;
    }

    /**
     * 整幀數據。
     * @param packNum  包序號
     * @param items    通訊錄子項集合
     * @return         整幀通訊錄發送數據
     */
    public byte[] getBytes(int packNum, ArrayList<K6ContactPersonItem> items) {
        // The pack number and the record count are each cast to one byte, keeping their low 8
        // bits. Each record is then appended by allocating a larger array and copying both parts,
        // so the frame grows in list order.
        byte[] bytes = {(byte) packNum, (byte) items.size()};

        // 通訊錄原始數據 = [包序號] + [子項個數] + [子項數據1] + [子項數據2] +...+ [子項數據n]
        for (K6ContactPersonItem item : items) {
            byte[] nowItem = item.getBytes();
            byte[] nowBytes = new byte[bytes.length + nowItem.length];
            System.arraycopy(bytes, 0, nowBytes, 0, bytes.length);
            System.arraycopy(nowItem, 0, nowBytes, bytes.length, nowItem.length);
            bytes = nowBytes;
        }
        return bytes;
    }

    /**
     * 計算整幀通訊錄數據中，通訊錄子項數據的真實長度
     * @return  整幀通訊錄數據中，通訊錄子項數據的真實長度
     */
    public int getItemSize() {
        int total = 0;
        // Sums the encoded length of every contact in the whole list, re-encoding each one through
        // getBytes.
        for (K6ContactPersonItem item : item) {
            int  nowSize = item.getBytes().length;
            total += nowSize;
        }
        return total;
    }

    /**
     * 該方法不要調用
     * @return  無意義，不要調用
     */
    @Override
    public CEDevData toCEDevData() {
        return new CEDevData();
    }

    /**
     * 組裝為發送數據結構，并按長度進行分包給CEDevData
     * @return  CEDevData數據
     */
    public List<CEDevData> toAllCEDevData() {

        List<CEDevData> allDataList = new ArrayList<>();

        ArrayList<K6ContactPersonItem> itemList = new ArrayList<>();
        int size = 0;
        // 切割組裝過程：按長度大小進行分包加數據，單包子項數據最大長度為220
        // 當前傳輸大小，如果加上當前項會超過最大長度，則先把之前累積的項作為一包發出，再繼續累積；最後一項加入後發出剩餘的項
        for (int i = 0; i < item.size(); i++) {
            K6ContactPersonItem item1 = item.get(i);
            int nowSize = item1.getBytes().length;

            if ((size + nowSize) > 220) {
                CEDevData devData = new CEDevData();
                devData.setCmd(1);
                devData.setDataType(135);
                devData.setItemL(getItemSize());
                // Pack numbers start at 1 because allDataList.size() counts the packs already
                // emitted.
                devData.setItemNumber(allDataList.size()+1);
                devData.setData(getBytes(allDataList.size()+1, itemList));

                allDataList.add(devData);
                // Clearing is safe here because getBytes has already copied these records into a
                // new array for the stored pack.
                itemList.clear();
                size = 0;
            }
            itemList.add(item1);
            size += nowSize;

            // The last item always flushes whatever has accumulated, so no records are left
            // unsent.
            if (i == item.size() - 1) {
                CEDevData devData = new CEDevData();
                devData.setCmd(1);
                devData.setDataType(135);
                devData.setItemL(getItemSize());
                devData.setItemNumber(allDataList.size()+1);
                devData.setData(getBytes(allDataList.size()+1, itemList));

                allDataList.add(devData);
            }

        }
        return allDataList;
    }

    /**
     * 通訊錄子項數據結構
     */
    public static class K6ContactPersonItem implements Serializable {

        private byte[] names;       // 名字的二進制字符串數組
        private byte nameLen;       // 名字的二進制字符串長度

        private byte[] phoneNumbers;    // 電話號碼的二進制字符串數組
        private byte phoneLen;          // 電話號碼的二進制字符串長度

        /**
         *
         * @param name  名字的Unicode字符串字符串
         * @param phone 電話號碼的Unicode字符串字符串
         */
        public K6ContactPersonItem(String name, String phone) {
            // The name is encoded as UTF-8, so a non-ASCII character takes several bytes and
            // counts toward both nameLen and the 220-byte pack limit.
            names = name.getBytes(StandardCharsets.UTF_8);
            nameLen = (byte) names.length;

            phoneNumbers = stringToASCII(phone);
            // 空號碼時按零長度處理
            if (phoneNumbers == null) {
                phoneNumbers = new byte[0];
            }
            phoneLen = (byte) phoneNumbers.length;
        }

        /**
         * 轉換成可用發送的聯系人格式數據
         * @return 聯系人單項數據
         */
        public byte[] getBytes() {
            // Item layout is [name length][name bytes][phone length][phone bytes]. For example,
            // name "Al" and phone "12" give 6 bytes: 2, 'A', 'l', 2, '1', '2'.
            // The length bytes are unsigned: a name of 128 to 255 UTF-8 bytes is stored as a
            // negative byte, so it is read back with & 0xFF.
            byte[] bytes = new byte[(nameLen & 0xFF) + (phoneLen & 0xFF) + 2];
            bytes[0] = nameLen;

            System.arraycopy(names, 0, bytes, 1, nameLen & 0xFF);

            bytes[(nameLen & 0xFF)+1] = phoneLen;

            System.arraycopy(phoneNumbers, 0, bytes, (nameLen & 0xFF)+2, phoneLen & 0xFF);

            return bytes;
        }

        public byte[] stringToASCII(String value)
        {
            // A null or empty phone returns null here, which the constructor then replaces with a
            // zero-length array.
            if(TextUtils.isEmpty(value)){
                return  null;
            }

            char[]  chars = value.toCharArray(); //将字符串转为字符数组
            byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                // Each char keeps only its low 8 bits, so digits and other ASCII characters map to
                // one byte each.
                bytes[i]=(byte)chars[i];
            }
            return bytes;
        }
    }
}
