/*
 * Shows one doubt with its comment thread and lets the user reply with text, a cropped image, or
 * both. onViewCreated registers the image launchers, reads the doubt from the fragment arguments,
 * and asks the view model for comments; showComments then fills the list. A cropped image is
 * previewed and kept as base64 in imageBase64 until postReply sends it. onReplyPosted and
 * onCommentDeleted both ask for the comments again, so the list is rebuilt after each change.
 * doubt, viewModel and binding must all be set before any button, adapter or network callback
 * runs.
 */
package app.ui

import adapter.DoubtCommentAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider

import androidx.recyclerview.widget.LinearLayoutManager

import com.appx.core.model.DoubtCommentDataModel
import com.appx.core.model.DoubtExamDataModel
import com.appx.core.model.DoubtListDataModel
import com.appx.core.model.TeacherModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.theartofdev.edmodo.cropper.CropImage
import databinding.FragmentCustomDoubtExpandedBinding
import java.io.FileNotFoundException
import java.lang.reflect.Type
import java.util.Objects
import listener.DoubtsListener
import logging.AppLogger
import utils.AppUtils
import viewmodel.CustomApiDeleteCommentCallback
import viewmodel.DeleteCommentCallback
import viewmodel.BaseViewModel
import viewmodel.DoubtsViewModel

class DoubtExpandedFragment : BaseFragment(), DoubtsListener, DoubtCommentAdapter.Listener {
    /**
     * Set in onCreateView; every handler reaches the views through it.
     */
    lateinit var binding: FragmentCustomDoubtExpandedBinding
    lateinit var viewModel: DoubtsViewModel
    /**
     * Taken from the "doubt" argument in onViewCreated; its id keys every comment fetch and every
     * reply.
     */
    lateinit var doubt: DoubtListDataModel
    private lateinit var doubtsCommentAdapter: DoubtCommentAdapter
    /**
     * Decoded from the cached "DOUBT_EXAMS" JSON; stays null when that preference is absent.
     */
    private var examList: List<DoubtExamDataModel?>? = null
    @JvmField var imageBase64: String? = null

    /**
     * On grant it opens the cropper through cropLauncher; a denial ends the flow silently.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var cropLauncher: ActivityResultLauncher<Intent>
    /**
     * Same grant-then-crop pair as above, but the result goes to galleryLauncher.
     */
    private lateinit var galleryPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var galleryLauncher: ActivityResultLauncher<Intent>
    // The image dialog's launchers (PhotoPickerClickListener); the picked or taken picture goes to the cropper.
    lateinit var storagePermission: ActivityResultLauncher<String>
    lateinit var galleryPicker: ActivityResultLauncher<Intent>
    lateinit var cameraPermission: ActivityResultLauncher<String>
    lateinit var takePicture: ActivityResultLauncher<Intent>

    override fun onDoubtsLoaded(doubts: List<DoubtListDataModel?>?) {
        TODO("Not yet implemented")
    }

    override fun onTeachersLoaded(teachers: List<TeacherModel?>?) {
        TODO("Not yet implemented")
    }

    override fun onExamsLoaded(exams: List<DoubtExamDataModel?>?) {
        TODO("Not yet implemented")
    }

    /**
     * Reached through the delete callbacks; a failed delete shows nothing and leaves the list as
     * it is.
     */
    override fun onCommentDeleted(success: Boolean) {
        if (success) {
            Toast.makeText(
                requireContext(),
                "Comment Deleted Successfully",
                Toast.LENGTH_SHORT
            ).show()
            // Refetching makes showComments rebuild the adapter without the deleted comment.
            viewModel.getDoubtComments(
                this,
                doubt.id
            )
        }
    }

    /**
     * Called from DoubtCommentAdapter; the request route depends on whether a custom base URL is
     * configured.
     */
    override fun onDeleteComment(commentId: String) {
        if (viewModel.isOnline()) {
            // A blank apiUrl uses the default API with DeleteCommentCallback; otherwise getApi
            // builds a client for that URL and CustomApiDeleteCommentCallback handles the reply.
            // Both callbacks get this fragment and the view model.
            if (AppUtils.isBlank(viewModel.apiUrl)) {
                viewModel.api.deleteDoubtComment(
                    commentId
                ).enqueue(DeleteCommentCallback(this, viewModel))
            } else {
                viewModel.getApi(viewModel.apiUrl)
                    .deleteDoubtComment(commentId)
                    .enqueue(CustomApiDeleteCommentCallback(this, viewModel))
            }
        } else {
            // Offline, no request is sent and the view model reports NO_NETWORK to this fragment.
            viewModel.handleError(this, BaseViewModel.NO_NETWORK)
        }
    }

    /**
     * Handles crop results started with the cropper's own request code instead of a launcher; on
     * success the steps match the launcher callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val uri = result.uri
                binding.uploadedImage.visibility = View.VISIBLE
                binding.uploadedImage.setImageURI(uri)
                // use closes the stream once BitmapFactory has decoded it; the bitmap is then
                // encoded to base64 for the reply.
                imageBase64 = AppUtils.encodeToBase64(
                    requireActivity().contentResolver.openInputStream(
                        uri
                    ).use { BitmapFactory.decodeStream(it) }
                )
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Does nothing beyond throwing when the crop result is null.
                Objects.requireNonNull(result)
            }
        }
    }

    /**
     * The subclass keeps the generic element type, so Gson builds DoubtExamDataModel objects
     * instead of untyped maps.
     */
    internal class DoubtExamListType : TypeToken<List<DoubtExamDataModel>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /**
         * Inflated without a parent; the fragment framework attaches the returned root.
         */
        binding =
            FragmentCustomDoubtExpandedBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The lint marker matches the Environment.isExternalStorageManager call, which needs API 30.
     */
    @RequiresApi(
        api = Build.VERSION_CODES.R
    )
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens here, before the fragment starts, and the launchers are only fired
        // later from clicks or results.
        permissionLauncher = registerForActivityResult<String, Boolean>(ActivityResultContracts.RequestPermission(),
            ActivityResultCallback {
                if (!it) {
                    return@ActivityResultCallback
                }
                val intent: Intent = CropImage.activity().getIntent(requireContext())
                cropLauncher.launch(intent)
            })

        cropLauncher =
            registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback {
                    // On RESULT_OK the parsed result is assumed non-null; its uri points to the
                    // cropped file.
                    val result: CropImage.ActivityResult? = CropImage.getActivityResult(it.data)
                    if (it.resultCode == Activity.RESULT_OK) {
                        val uri = result!!.uri
                        binding.uploadedImage.visibility = View.VISIBLE
                        binding.uploadedImage.setImageURI(uri)

                        try {
                            imageBase64 = AppUtils.encodeToBase64(
                                requireActivity().contentResolver.openInputStream(
                                    uri
                                ).use { BitmapFactory.decodeStream(it) }
                            )
                        } catch (e: FileNotFoundException) {
                            throw RuntimeException(e)
                        }
                    } else if (it.resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        result?.error
                    }
                })
        galleryPermissionLauncher = registerForActivityResult<String, Boolean>(ActivityResultContracts.RequestPermission(),
            ActivityResultCallback {
                if (!it) {
                    return@ActivityResultCallback
                }
                val intent: Intent = CropImage.activity().getIntent(requireContext())
                galleryLauncher.launch(intent)
            })

        galleryLauncher =
            registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback {
                    // Same handling as cropLauncher: preview the cropped uri and store its base64.
                    val result: CropImage.ActivityResult? = CropImage.getActivityResult(it.data)
                    if (it.resultCode == Activity.RESULT_OK) {
                        val uri = result!!.uri
                        binding.uploadedImage.visibility = View.VISIBLE
                        binding.uploadedImage.setImageURI(uri)

                        try {
                            imageBase64 = AppUtils.encodeToBase64(
                                requireActivity().contentResolver.openInputStream(
                                    uri
                                ).use { BitmapFactory.decodeStream(it) }
                            )
                        } catch (e: FileNotFoundException) {
                            throw RuntimeException(e)
                        }
                    } else if (it.resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        result?.error
                    }
                })
        // Each of the four launchers passes its result to a new ImagePickerCallback built with
        // this fragment and its own index, 0 to 3.
        storagePermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { ImagePickerCallback(this, 0).onActivityResult(it) }
        galleryPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ImagePickerCallback(this, 1).onActivityResult(it) }
        cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { ImagePickerCallback(this, 2).onActivityResult(it) }
        takePicture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ImagePickerCallback(this, 3).onActivityResult(it) }
        run {
            // requireArguments throws when the fragment has no arguments, and the cast fails if
            // "doubt" holds another type.
            doubt = requireArguments().get("doubt") as DoubtListDataModel
            // Scoped to this fragment, so the same view model is returned while the fragment
            // lives.
            viewModel = ViewModelProvider(this)[DoubtsViewModel::class.java]
            // This fragment is passed as the listener, and the comments come back later through
            // showComments.
            viewModel.getDoubtComments(this, doubt.id)
            val type: Type = DoubtExamListType().type
            // Gson returns null for a null string, so a missing preference leaves examList null,
            // not empty.
            examList = Gson().fromJson<List<DoubtExamDataModel?>?>(
                sharedPreferences.getString(
                    "DOUBT_EXAMS",
                    null
                ), type
            )
            // A failed lookup (e.g. no matching exam) leaves Unit here after logging
            val examName = try {
                // The first exam whose id equals doubt.examId wins; for example, ids [5, 7] with
                // examId 7 give exam 7's name.
                examList?.filter { it?.id == doubt.examId }?.get(0)?.examName
            } catch (e: Exception) {
                AppLogger.log("Error ${e.message}")
            }

            binding.username.text = doubt.userName
            binding.time.text = AppUtils.formatDateTime(doubt.datetime)
            binding.doubtText.text = doubt.doubt
            // examName is typed Any?, so it can be null, a name, or the Unit left by the catch;
            // toString is used below for that reason.
            if (AppUtils.isEmptyList(examList) || AppUtils.isEmptyValue(examName)) {
                binding.examName.visibility = View.GONE
            } else {
                binding.examName.text = examName.toString()
                binding.examName.visibility = View.VISIBLE
            }
            // The image view is shown and loaded with Glide only for a non-blank URL.
            if (!AppUtils.isBlank(doubt.image)) {
                binding.doubtImage.visibility = View.VISIBLE
                Glide.with(binding.root).load(doubt.image)
                    .into(binding.doubtImage)
            } else {
                binding.doubtImage.visibility = View.GONE
            }
            binding.doubtImage.setOnClickListener(DoubtClickListener(this, 0))
            // isEditTextEmpty returns early first, so the branch below sees only text that is
            // non-empty but blank. For example, "   " with an image posts "" plus the image, and "
            // " without one shows the toast.
            binding.postReply.setOnClickListener(View.OnClickListener {
                if (AppUtils.isEditTextEmpty(binding.comment)) {
                    Toast.makeText(
                        requireContext(),
                        "Please type your reply.",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@OnClickListener
                }
                if (AppUtils.isBlank(binding.comment.text.toString().trim())) {
                    if (AppUtils.isBlank(imageBase64)) {
                        Toast.makeText(
                            requireContext(),
                            "Please type your reply or attach a image.",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@OnClickListener
                    } else {
                        postReply(binding.comment.text.toString().trim())
                    }
                } else {
                    postReply(binding.comment.text.toString().trim())
                }
            })
            // Online only. Above API 30 it needs all-files access and then opens the cropper
            // directly. At API 30 or below it checks WRITE_EXTERNAL_STORAGE and, when that is
            // missing, requests it through galleryPermissionLauncher, which opens the cropper on
            // grant.
            binding.uploadImage.setOnClickListener(View.OnClickListener {
                if (viewModel.isOnline()) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            // All-files access is granted in the system's settings, not at run time.
                            startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireContext().packageName)))
                            return@OnClickListener
                        }
                        val intent: Intent = CropImage.activity().getIntent(requireContext())
                        galleryLauncher.launch(intent)
                        return@OnClickListener
                    } else {
                        val permission: String = "android.permission.WRITE_EXTERNAL_STORAGE"
                        if (requireContext().checkSelfPermission(permission)
                            == PackageManager.PERMISSION_GRANTED
                        ) {
                            val intent: Intent =
                                CropImage.activity().getIntent(requireContext())
                            galleryLauncher.launch(intent)
                        } else {
                            galleryPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                        }
                        return@OnClickListener
                    }
                } else {
                    viewModel.handleError(this, BaseViewModel.NO_NETWORK)
                    return@OnClickListener
                }
            })
            // DoubtClickListener's fuller handlers take the post and image buttons.
            binding.postReply.setOnClickListener(DoubtClickListener(this, 1))
            binding.uploadImage.setOnClickListener(DoubtClickListener(this, 2))
        }
    }

    /**
     * A null or empty image becomes an empty string; otherwise a base64 value "abc" is sent as
     * "data:image/png;base64,abc".
     */
    private fun postReply(reply: String) {
        viewModel.postDoubtComment(
            this,
            viewModel.userId,
            doubt.id,
            reply,
            if (imageBase64.isNullOrEmpty()) "" else ("data:image/png;base64,$imageBase64")
        )
    }


    /**
     * A posted reply's text is cleared; the attached image and its preview are cleared and
     * comments reloaded whatever the success flag.
     */
    override fun onReplyPosted(success: Boolean) {
        if (success) binding.comment.text.clear()
        binding.uploadedImage.setImageBitmap(null)
        binding.uploadedImage.visibility = View.GONE
        imageBase64 = null
        viewModel.getDoubtComments(this, doubt.id)
    }

    /**
     * Each call builds a new adapter and layout manager over a copy of the list. A null or empty
     * list only hides the recycler and leaves any earlier adapter attached.
     */
    override fun showComments(comments: MutableList<DoubtCommentDataModel?>?) {
        if (!AppUtils.isEmptyList(comments)) {
            binding.commentsRecycler.visibility = View.VISIBLE
            doubtsCommentAdapter = DoubtCommentAdapter(
                comments!!.toMutableList(),
                this
            )
            binding.commentsRecycler.layoutManager =
                LinearLayoutManager(
                    requireContext()
                )
            binding.commentsRecycler.adapter = doubtsCommentAdapter
        } else {
            binding.commentsRecycler.visibility = View.GONE
        }
    }

    /**
     * Only BaseFragment's teardown runs; no view references are released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
